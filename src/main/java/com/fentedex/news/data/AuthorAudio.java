/*
 * A plain holder that pairs a list of AudioVO items with a totalNum count, which is set separately
 * and not derived from the list's size.
 */
package com.fentedex.news.data;

import java.util.List;

public class AuthorAudio {
	private List<AudioVO> audios;
	private int totalNum;

	public void setAudios(List<AudioVO> audios) {
		this.audios = audios;
	}

	public List<AudioVO> getAudios() {
		return audios;
	}

	public void setTotalNum(int totalNum) {
		this.totalNum = totalNum;
	}

	public int getTotalNum() {
		return totalNum;
	}
}
