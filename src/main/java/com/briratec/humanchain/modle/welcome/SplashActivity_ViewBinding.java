/*
 * Binds SplashActivity's ad container, skip text view and holder image from the source view by id,
 * checking each view's class, and nulls the three fields on unbind so the activity holds no view
 * references afterwards. A missing id or a view of the wrong class fails with the quoted field
 * name in the message.
 */
package com.briratec.humanchain.modle.welcome;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseActivity_ViewBinding;

public class SplashActivity_ViewBinding<T extends SplashActivity> extends RxBaseActivity_ViewBinding<T> {
  @UiThread
  public SplashActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.container = Utils.findRequiredViewAsType(source, R.id.splash_container, "field 'container'", FrameLayout.class);
    target.skipView = Utils.findRequiredViewAsType(source, R.id.skip_view, "field 'skipView'", TextView.class);
    target.splashHolder = Utils.findRequiredViewAsType(source, R.id.splash_holder, "field 'splashHolder'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.container = null;
    target.skipView = null;
    target.splashHolder = null;
  }
}
