/*
 * Plain data holder for one comment group: the article and topic ids, a stored comment count, the
 * comment list, a loading flag and a public circle reference, tagged by getType with the fixed
 * value -21.
 */
package com.fentedex.news.video.data;

import com.fentedex.news.circle.ICircle;
import com.fentedex.news.data.BaseData;
import com.fentedex.news.data.Comment;

import java.util.ArrayList;
import java.util.List;

public class CommentsGroupData extends BaseData {
	private String articleId;
	public ICircle circle;
	/**
	 * Kept apart from commentsList, and neither setter updates the other, so the count can differ
	 * from the list size.
	 */
	private int commentNum;
	private List<Comment> commentsList;
	private boolean isLoading;
	private String topicId;

	@Override // com.fentedex.news.data.BaseData
	public int getType() {
		return -21;
	}

	/**
	 * Creates and keeps an empty list on first read, even after setCommentsList(null), so callers
	 * can add to the result without a null check.
	 */
	public List<Comment> getCommentsList() {
		if (this.commentsList == null) {
			this.commentsList = new ArrayList();
		}
		return this.commentsList;
	}

	public void setCommentsList(List<Comment> commentsList) {
		this.commentsList = commentsList;
	}

	public int getCommentNum() {
		return this.commentNum;
	}

	public void setCommentNum(int commentNum) {
		this.commentNum = commentNum;
	}

	public String getArticleId() {
		return this.articleId;
	}

	public void setArticleId(String articleId) {
		this.articleId = articleId;
	}

	public String getTopicId() {
		return this.topicId;
	}

	public void setTopicId(String topicId) {
		this.topicId = topicId;
	}

	public boolean isLoading() {
		return this.isLoading;
	}

	public void setLoading(boolean isLoading) {
		this.isLoading = isLoading;
	}
}
