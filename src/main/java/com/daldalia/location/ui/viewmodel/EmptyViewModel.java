package com.daldalia.location.ui.viewmodel;

import androidx.lifecycle.ViewModel;

/**
 * For screens that make no calls of their own.
 */
public class EmptyViewModel extends ViewModel {
}
