package com.briratec.humanchain.mvp;

/**
 * Creates the presenter that a view's @RequiresPresenter names and binds the view to it; a view
 * without the annotation gets none.
 */
class PresenterFactory {

    @SuppressWarnings("unchecked")
    static <P extends BasePresenter> P create(Object view) {
        // @Inherited lets a subclass of an annotated view get the same presenter.
        RequiresPresenter annotation = view.getClass().getAnnotation(RequiresPresenter.class);
        if (annotation == null) {
            return null;
        }
        try {
            // Needs an accessible no-argument constructor. A failure is rethrown unchecked, so
            // onCreate fails.
            P presenter = (P) annotation.value().newInstance();
            presenter.takeView(view);
            return presenter;
        } catch (InstantiationException | IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}
