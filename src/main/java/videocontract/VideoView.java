package videocontract;

/** The full-screen video screen as its presenter sees it. */
public interface VideoView {

    /** True while the screen is closing, so late results are dropped. */
    boolean isFinishing();
}
