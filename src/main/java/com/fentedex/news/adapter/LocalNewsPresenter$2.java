package com.fentedex.news.adapter;

class LocalNewsPresenter$2 implements Runnable {

    final LocalArticlePresenter presenter;

    public LocalNewsPresenter$2(LocalArticlePresenter localArticlePresenter) {
        this.presenter = localArticlePresenter;
    }

    @Override
    public void run() {
        // Redraws only the first item of the presenter.
        presenter.notifyItemChanged(0);
    }
}
