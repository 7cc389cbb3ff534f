package com.fentedex.news.download.common;

import androidx.lifecycle.ViewModel;

/**
 * The download center's state that outlives a configuration change.
 */
public class DownloadCenterViewModel extends ViewModel {
}
