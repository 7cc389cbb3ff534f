/*
 * One row of the detail list. type selects the row kind: the callbacks here use 6 for a
 * recommended article, 7 for a hot comment and 8 for a post comment. data carries the row's
 * payload, and first marks the first row of its group. Equality and hash use all three fields, so
 * rows with equal data but different flags are not equal.
 */
package app.newsdetail.support;

public final class NewsDetailItem<T>
{
    public int type;
    public T data;
    public boolean first;

    @Override
    public final boolean equals(Object object)
    {
        if (this == object)
        {
            return true;
        }
        if (object == null || NewsDetailItem.class != object.getClass())
        {
            return false;
        }

        NewsDetailItem<?> that = (NewsDetailItem<?>) object;

        if (this.type != that.type)
        {
            return false;
        }
        if (this.first != that.first)
        {
            return false;
        }
        return this.data != null ? this.data.equals(that.data) : that.data == null;
    }

    @Override
    public final int hashCode()
    {
        int result = this.type;
        result = 31 * result + (this.data != null ? this.data.hashCode() : 0);
        result = 31 * result + (this.first ? 1 : 0);

        return result;
    }
}
