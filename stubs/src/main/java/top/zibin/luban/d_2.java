// Stand-in for Luban (top.zibin:Luban, the image compressor; not served): one input file.
package top.zibin.luban;

import java.io.File;

public final class d_2 {
    public final File file;

    public d_2(File file) {
        this.file = file;
    }
}
