package scopes;

import factory.FragmentEntryPoint;

/**
 * Marks the fragment-scoped component, which is the fragments' entry point.
 */
public interface FragmentScope extends FragmentEntryPoint {
}
