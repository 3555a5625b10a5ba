package com.daldalia.location.ui.viewmodel;

/**
 * MainActivity's calls: adding a friend by number (check first, then send the request), the same
 * friend calls FriendViewModel makes.
 */
public class MainViewModel extends FriendViewModel {
}
