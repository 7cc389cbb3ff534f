/*
 * Mutable record of what the tracking code knows about a single View: its sibling index, callback
 * types, activity and fragment names and aliases, fragment root and index, and data paths grouped
 * by event name. Instances are made through Builder, which copies its fields in when build is
 * called, or through the no-arg constructor, which leaves every field null. The index,
 * fragmentIndex and fragmentRoot getters turn null into "", so callers can compare or test these
 * with isEmpty without a null check. The other getters return null as stored.
 */
package com.netease.caipiao.dcsdk.callback.type;

import com.netease.caipiao.dcsdk.customdata.type.DataPath;

import java.util.List;
import java.util.Map;
import java.util.Set;

public class ViewInfo {
    private String index;
    /**
     * Raw Set; the element type is not fixed here.
     */
    private Set callbackTypes;
    private String activityName;
    private String activityAlias;
    private String fragmentName;
    private String fragmentAlias;
    private String fragmentRoot;         //fragment根节点
    private String fragmentIndex;        //当同级子View中有多个相同的Fragment的时候，需要对其进行索引

    //该View代表的数据路径，格式为单层Map，以事件名为键：{"eventName": [new DataPath()...]}
    private Map<String, List<DataPath>> dataPathes;

    /**
     * Equivalent to building with an empty Builder, so every field starts null.
     */
    public ViewInfo() {
        this(new Builder());
    }

    /**
     * Copies each field once. Changing the Builder later does not affect this instance, though the
     * Set and Map are shared by reference.
     */
    private ViewInfo(Builder builder) {
        this.index = builder.index;
        this.callbackTypes = builder.callbackTypes;
        this.activityName = builder.activityName;
        this.activityAlias = builder.activityAlias;
        this.fragmentName = builder.fragmentName;
        this.fragmentAlias = builder.fragmentAlias;
        this.fragmentRoot = builder.fragmentRoot;
        this.fragmentIndex = builder.fragmentIndex;
        this.dataPathes = builder.dataPathes;
    }

    public String getActivityAlias() {
        return activityAlias;
    }

    public String getActivityName() {
        return activityName;
    }

    public Set getCallbackTypes() {
        return callbackTypes;
    }

    public Map<String, List<DataPath>> getDataPathes() {
        return dataPathes;
    }

    public String getFragmentAlias() {
        return fragmentAlias;
    }

    /**
     * "" for null matters because ViewInfoAgent.setViewInfo and ViewPath test these values with
     * TextUtils.isEmpty, and signFragmentIndex calls equals on the fragment root.
     */
    public String getFragmentIndex() {
        return fragmentIndex == null ? "" : fragmentIndex;
    }

    public String getFragmentName() {
        return fragmentName;
    }

    public String getFragmentRoot() {
        return fragmentRoot == null ? "" : fragmentRoot;
    }

    public String getIndex() {
        return index == null ? "" : index;
    }

    public void setActivityAlias(String activityAlias) {
        this.activityAlias = activityAlias;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public void setCallbackTypes(Set callbackTypes) {
        this.callbackTypes = callbackTypes;
    }

    /**
     * Stores the map itself. ViewInfoAgent.addDataPathes then mutates it and its lists in place.
     */
    public void setDataPathes(Map<String, List<DataPath>> dataPathes) {
        this.dataPathes = dataPathes;
    }

    public void setFragmentAlias(String fragmentAlias) {
        this.fragmentAlias = fragmentAlias;
    }

    public void setFragmentIndex(String fragmentIndex) {
        this.fragmentIndex = fragmentIndex;
    }

    public void setFragmentName(String fragmentName) {
        this.fragmentName = fragmentName;
    }

    public void setFragmentRoot(String fragmentRoot) {
        this.fragmentRoot = fragmentRoot;
    }

    public void setIndex(String index) {
        this.index = index;
    }


    /**
     * Each setter returns this so calls can be chained. Fields left unset stay null.
     */
    public static final class Builder {
        private String index;
        private Set callbackTypes;
        private String activityName;
        private String activityAlias;
        private String fragmentName;
        private String fragmentAlias;
        private String fragmentRoot;         //fragment根节点
        private String fragmentIndex;        //当同级子View中有多个相同的Fragment的时候，需要对其进行索引

        //该View代表的数据路径，格式为单层Map，以事件名为键：{"eventName": [new DataPath()...]}
        private Map<String, List<DataPath>> dataPathes;

        public Builder() {
        }

        public Builder activityAlias(String activityAlias) {
            this.activityAlias = activityAlias;
            return this;
        }

        public Builder activityName(String activityName) {
            this.activityName = activityName;
            return this;
        }

        /**
         * Can be called more than once. Each call yields a separate ViewInfo holding the Builder's
         * current values.
         */
        public ViewInfo build() {
            return new ViewInfo(this);
        }

        public Builder callbackTypes(Set callbackTypes) {
            this.callbackTypes = callbackTypes;
            return this;
        }

        public Builder dataPathes(Map<String, List<DataPath>> dataPathes) {
            this.dataPathes = dataPathes;
            return this;
        }

        public Builder fragmentAlias(String fragmentAlias) {
            this.fragmentAlias = fragmentAlias;
            return this;
        }

        public Builder fragmentIndex(String fragmentIndex) {
            this.fragmentIndex = fragmentIndex;
            return this;
        }

        public Builder fragmentName(String fragmentName) {
            this.fragmentName = fragmentName;
            return this;
        }

        public Builder fragmentRoot(String fragmentRoot) {
            this.fragmentRoot = fragmentRoot;
            return this;
        }

        public Builder index(String index) {
            this.index = index;
            return this;
        }
    }
}
