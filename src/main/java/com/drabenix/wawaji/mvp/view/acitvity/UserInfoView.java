/*
 * Contract for a user profile screen: show user info, loading and error states, and expose the
 * host activity, while also acting as a UserFragmentHost.
 */
package com.drabenix.wawaji.mvp.view.acitvity;

import com.drabenix.wawaji.activities.BaseActivity;
import com.drabenix.wawaji.fragments.UserFragmentHost;
import com.drabenix.wawaji.mvp.base.MvpView;
import com.drabenix.wawaji.network.data.UserBean;

public interface UserInfoView extends MvpView, UserFragmentHost {
   void showUserInfo(UserBean user);

   void showLoading();

   void hideLoading();

   void showError();

   BaseActivity<?> getActivity();
}
