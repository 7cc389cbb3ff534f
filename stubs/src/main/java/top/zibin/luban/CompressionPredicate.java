// Stand-in for Luban (top.zibin:Luban, the image compressor; not served): decides from the path
// whether a file is compressed or handed on as it is.
package top.zibin.luban;

public interface CompressionPredicate {
    boolean apply(String path);
}
