package com.briratec.humanchain.mvp;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Names the presenter that BaseActivity/BaseFragment create for the annotated view.
 */
@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface RequiresPresenter {
    /**
     * Must have an accessible no-argument constructor, because it is created by reflection.
     */
    Class<? extends BasePresenter> value();
}
