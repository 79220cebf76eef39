package app.layout;

import widget.Bindable;

import android.content.Context;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * A base class for ConstraintLayout that implements the Bindable interface.
 *
 */
abstract public class BaseConstraintLayout extends ConstraintLayout
  implements Bindable
{

  public static final int DEFAULT_MODE = 0;

  /**
   * Constructor which passes the subclass's context and a null attribute set
   */
  protected BaseConstraintLayout (Context context)
  {
    // Subclasses get no attribute set from this constructor; it is passed as null.
    super (context, null);
  }

}
