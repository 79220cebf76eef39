/*
 * Routes many screens' clicks through one View.OnClickListener: the constructor fixes an
 * actionType and a target, and onClick casts the target to the type its case expects, then runs
 * that case's action. The pairing of actionType and target is a precondition, because a target of
 * the wrong type throws ClassCastException on click. Several cases close a fragment by asking the
 * NavigationActivity behind the fragment's listener to pop the back stack. Others clear or toggle
 * a text field, dismiss a dialog, finish an activity or scroll a view. Any actionType not listed,
 * including negative ones, completes the app update.
 */
package app.servers;

import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import androidx.core.widget.NestedScrollView;

import com.example.tap2free.feature.countries.CountriesActivity;
import com.example.tap2free.feature.faq.FaqFragment;
import com.example.tap2free.feature.filter.FilterFragment;
import com.example.tap2free.feature.navigation.NavigationActivity;
import com.example.tap2free.feature.serverlist.ServerListFragment;

import app.dialogs.MessageDialog;
import app.screens.ContentFragment;
import app.datepicker.DatePickerPart;
import app.textfield.ClearTextEndIcon;
import app.textfield.DropdownMenuEndIcon;
import app.textfield.PasswordToggleEndIcon;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Chooses the case that onClick runs; it is set once in the constructor.
     */
    public final int actionType;
    public final Object target;

    @Override
    public final void onClick(View view) {
        switch (actionType) {
            case 0:
                ServerListFragment serverListFragment = (ServerListFragment) target;
                // The back-press listener is optional, and with none set the click does nothing;
                // when it is set, it must be a NavigationActivity for the cast below.
                if (serverListFragment.backPressListener != null) {
                    ((NavigationActivity) serverListFragment.backPressListener).popBackStack();
                }
                break;
            case 1:
                ContentFragment contentFragment = (ContentFragment) target;
                if (contentFragment.listener != null) {
                    ((NavigationActivity) contentFragment.listener).popBackStack();
                }
                break;
            case 2:
                FaqFragment faqFragment = (FaqFragment) target;
                if (faqFragment.listener != null) {
                    ((NavigationActivity) faqFragment.listener).popBackStack();
                }
                break;
            case 3:
                ((DatePickerPart) target).handleClick();
                throw null;
            case 4:
                // The text is cleared before refreshIconState() is called, so it sees the emptied field.
                ClearTextEndIcon textDelegate = (ClearTextEndIcon) target;
                // Without an attached EditText the click is ignored and the icon state is not
                // refreshed; a null Editable skips the clear but still refreshes.
                if (textDelegate.editText != null) {
                    Editable text = textDelegate.editText.getText();
                    if (text != null) {
                        text.clear();
                    }
                    textDelegate.refreshIconState();
                }
                break;
            case 5:
                ((DropdownMenuEndIcon) target).showHideDropdown();
                break;
            case 6:
                // Toggles masking: a field using PasswordTransformationMethod becomes plain text,
                // and anything else, including no transformation, becomes masked.
                PasswordToggleEndIcon toggleDelegate = (PasswordToggleEndIcon) target;
                if (toggleDelegate.editText != null) {
                    // The cursor end is read before the transformation changes and set again
                    // afterwards, so the caret stays where the user left it; -1, meaning no
                    // selection, is not restored.
                    int selectionEnd = toggleDelegate.editText.getSelectionEnd();
                    if (toggleDelegate.editText != null && (toggleDelegate.editText.getTransformationMethod() instanceof PasswordTransformationMethod)) {
                        toggleDelegate.editText.setTransformationMethod(null);
                    } else {
                        toggleDelegate.editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    if (selectionEnd >= 0) {
                        toggleDelegate.editText.setSelection(selectionEnd);
                    }
                    // Refreshed after the switch so the icon matches the new masking state.
                    toggleDelegate.refreshIconState();
                }
                break;
            case 7:
                MessageDialog dialog = (MessageDialog) target;
                dialog.owner.getClass();
                dialog.dismiss();
                break;
            case 8:
                int i = CountriesActivity.INITIAL_MODE;
                ((CountriesActivity) target).finish();
                break;

            case 9:
                FilterFragment filterFragment = (FilterFragment) target;
                if (filterFragment.listener != null) {
                    ((NavigationActivity) filterFragment.listener).popBackStack();
                }
                break;

            case 10:
                // Scrolling by the negated current offsets returns the view to its origin: at
                // scrollX 0 and scrollY 480 it smooth-scrolls by (0, -480) to the top.
                NestedScrollView nestedScrollView = ((NestedScrollView) target);
                nestedScrollView.smoothScrollBy(0-nestedScrollView.getScrollX(), 0-nestedScrollView.getScrollY());
                break;
            default:
                // Completes a downloaded flexible update (restarts the app into it).
                ((NavigationActivity) target).appUpdateManager.completeUpdate();
        }
    }

    public ActionClickListener(int actionType, Object target) {
        this.actionType = actionType;
        this.target = target;
    }
}
