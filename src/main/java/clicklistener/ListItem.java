/*
 * Wraps a data item with an integer view type, and is equal to another ListItem when both type and
 * data match.
 */
package clicklistener;

/**
 * 数据项封装
 *
 * @param <T> 原始数据
 */
public final class ListItem<T> {

    public int type;
    public T data;

    @Override
    public boolean equals(Object object)
    {
        if (this == object) return true;

        if (!(object instanceof ListItem)) return false;

        final ListItem<?> item = (ListItem<?>) object;

        if (type != item.type) return false;

        // Null data is equal only to null data, which matches hashCode giving 0 for null.
        return data != null ? data.equals(item.data) : item.data == null;
    }

    @Override
    public int hashCode()
    {
        int result = type;
        // Standard 31-based combination; for example, type 1 with null data hashes to 31.
        result = 31 * result + (data != null ? data.hashCode() : 0);
        return result;
    }
}
