package androidx.lifecycle.runtime;

public final class R {
    private R() {
    }

    public static final class ViewId {

        public static final int view_tree_lifecycle_owner;

        static {
            view_tree_lifecycle_owner = 2131298473;
        }

        private ViewId() {
        }
    }

    /** The name under which lifecycle-runtime's own classes read the id. */
    public static final class id {
        public static final int view_tree_lifecycle_owner = ViewId.view_tree_lifecycle_owner;

        private id() {
        }
    }

}
