/*
 * Describes one rule for amending events and checks whether a view and event type satisfy it. The
 * nested builder gathers up to five optional criteria, and build() copies them into the described
 * instance. fit() then tests each criterion that is set, in turn, and rejects at the first
 * mismatch. equals and hashCode compare the same five fields, so two rules built with identical
 * values compare equal and hash alike.
 */
package com.netease.caipiao.dcsdk.event;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.netease.caipiao.dcsdk.event.utils.EventUtils;

/**
 * 用于事件修正的描述类
 *
 */
public class EventAmendDescription {

    // 页面名字
    private String pageName;
    // 事件类型
    private EventType eventType;
    // View 类
    private Class<?> viewClass;
    // View 节点 id
    private String viewId;
    // View 内容
    private String viewText;

    /**
     * private constructor.
     */
    private EventAmendDescription(final Builder builder) {
        // Values are copied out of the builder, so changing the builder after build() does not
        // alter instances already built.
        pageName = builder.pageName;
        eventType = builder.eventType;
        viewClass = builder.viewClass;
        viewId = builder.viewId;
        viewText = builder.viewText;
    }

    /**
     * Builder for EventAmendDescription
     */
    public static class Builder {

        private String pageName;
        private EventType eventType;
        private Class<?> viewClass;
        private String viewId;
        private String viewText;

        public Builder pageName(final String pageName) {
            this.pageName = pageName;
            return this;
        }

        public Builder eventType(final EventType eventType) {
            this.eventType = eventType;
            return this;
        }

        public Builder viewClass(final Class<?> viewClass) {
            this.viewClass = viewClass;
            return this;
        }

        public Builder viewId(final String viewId) {
            this.viewId = viewId;
            return this;
        }

        public Builder viewText(final String viewText) {
            this.viewText = viewText;
            return this;
        }

        /**
         * Each call returns a new instance holding the builder's current values. Any criterion
         * never set stays null and fit() treats it as "match any".
         */
        public EventAmendDescription build() {
            return new EventAmendDescription(this);
        }

    }

    /**
     * 当前事件是否匹配当前描述。
     *
     * @param target 当前 view
     * @param type   当前事件类型
     * @return 是否匹配
     */
    public boolean fit(final View target, final EventType type) {
        if (target == null || type == null) {
            return false;
        }

        // A null or empty page name skips this check. Otherwise the name must equal the target's
        // page name exactly.
        if (!TextUtils.isEmpty(pageName)) {
            String resPageName = EventUtils.getPageName(target);
            if (!pageName.equals(resPageName)) {
                return false;
            }
        }

        if (eventType != null && eventType != type) {
            return false;
        }

        // This compares the exact runtime class, not assignability, so a subclass of viewClass
        // does not match.
        if (viewClass != null && viewClass != target.getClass()) {
            return false;
        }

        if (!TextUtils.isEmpty(viewId)) {
            // getResourceEntryName throws when the view's id has no resource entry, for example a
            // view without an id. The catch turns that into a mismatch instead of an error.
            try {
                String id = target.getContext().getResources()
                        .getResourceEntryName(target.getId());
                if (!viewId.equals(id)) {
                    return false;
                }
            } catch (Exception e) {
                return false;
            }
        }

        // The text criterion only applies to TextView targets. Any other view passes this step
        // even when viewText is set.
        if (!TextUtils.isEmpty(viewText) && target instanceof TextView) {
            String id = ((TextView) target).getText().toString();
            if (!viewText.equals(id)) {
                return false;
            }
        }

        // Reached only when every criterion that is set has matched. A rule with nothing set
        // matches any non-null view and type.
        return true;
    }

    @Override
    public int hashCode() {
        int result = pageName != null ? pageName.hashCode() : 0;
        result = 31 * result + (eventType != null ? eventType.hashCode() : 0);
        result = 31 * result + (viewClass != null ? viewClass.hashCode() : 0);
        result = 31 * result + (viewId != null ? viewId.hashCode() : 0);
        result = 31 * result + (viewText != null ? viewText.hashCode() : 0);
        return result;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof EventAmendDescription)) {
            return false;
        }

        EventAmendDescription that = (EventAmendDescription) o;

        // Two null fields count as equal here. This differs from fit(), which treats null and ""
        // alike, so those two rules are not equal.
        if (pageName != null ? !pageName.equals(that.pageName)
                : that.pageName != null) {
            return false;
        }
        if (eventType != that.eventType) {
            return false;
        }
        if (viewClass != null ? !viewClass.equals(that.viewClass)
                : that.viewClass != null) {
            return false;
        }
        if (viewId != null ? !viewId.equals(that.viewId)
                : that.viewId != null) {
            return false;
        }
        return viewText != null ? viewText.equals(that.viewText)
                : that.viewText == null;
    }
}
