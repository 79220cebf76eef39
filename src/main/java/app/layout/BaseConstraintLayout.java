package app.layout;

import widget.Bindable;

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
   * Constructor which passes null for both the context and the attribute set
   */
  protected BaseConstraintLayout ()
  {
    // Subclasses get no context or attribute set from this constructor; both are passed as null.
    super (null, null);
  }

}
