package com.pelneto.sample.ui.favourite;

/**
 * Listener the word-list fragments keep through setListener. None of them calls it.
 */
public interface FragmentListener {
}
