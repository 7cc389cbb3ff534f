// Stand-in for a class of ExoPlayer's minified build (exoplayer 2.19.1 is served, under its
// unobfuscated names; the app names this part by the obfuscated one): an analytics listener, told
// (t) once a batch of events has been dispatched.
package j8;

public interface z0_2 {
    void t();
}
