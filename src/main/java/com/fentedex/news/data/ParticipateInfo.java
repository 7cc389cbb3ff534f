package com.fentedex.news.data;

/**
 * A campaign participation status, as the activity endpoint answers it.
 */
public class ParticipateInfo {
}
