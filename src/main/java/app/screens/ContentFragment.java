/*
 * Base class of the app's content screens; subclasses reach their host through the shared listener
 * field.
 */
package app.screens;

import androidx.fragment.app.Fragment;

import callbacks.DialogListener;

/**
 * A content screen; listener is its host activity, which its back button pops.
 */
public abstract class ContentFragment extends Fragment {
    public DialogListener listener;
}
