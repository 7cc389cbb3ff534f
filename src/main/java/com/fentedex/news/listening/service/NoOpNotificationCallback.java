/*
 * An empty notification callback, installed by the binder, with no members of its own.
 */
package com.fentedex.news.listening.service;

import app.audio.AudioNotification;

public final class NoOpNotificationCallback implements AudioNotification.NotificationCallback {
}
