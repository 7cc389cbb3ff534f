package com.fentedex.news.adapter;

class FootballChannelPresenter$2$1 implements Runnable {

    final FollowLabelCallback host;

    public FootballChannelPresenter$2$1(FollowLabelCallback followLabelCallback) {
        this.host = followLabelCallback;
    }

    @Override
    public void run() {
        // Refreshes the section's data first and then ends the pull-to-refresh indicator.
        host.section.notifyDataChange();
        host.section.view.onLoadComplete();
    }
}
