// Stand-in for a class of the Google Mobile Ads SDK (play-services-ads, not served, which keeps
// its own copy of Tink): the AES-GCM-SIV key format, parsed from its protocol buffer
// (field 1: version, field 2: key size in bytes).
package com.google.android.gms.internal.ads;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;

import java.io.IOException;

public final class w92 {
    private int version;
    private int keySize;

    /** Parses the key format; throws zzhcd when the bytes are not a valid message. */
    public static w92 I(ByteString bytes, ExtensionRegistryLite registry) throws zzhcd {
        w92 format = new w92();
        try {
            CodedInputStream in = bytes.newCodedInput();
            for (int tag = in.readTag(); tag != 0; tag = in.readTag()) {
                switch (tag) {
                    case 8:
                        format.version = in.readUInt32();
                        break;
                    case 16:
                        format.keySize = in.readUInt32();
                        break;
                    default:
                        if (!in.skipField(tag)) {
                            return format;
                        }
                }
            }
        } catch (IOException e) {
            zzhcd error = new zzhcd(e.getMessage());
            error.initCause(e);
            throw error;
        }
        return format;
    }

    public int F() {
        return version;
    }

    public int E() {
        return keySize;
    }
}
