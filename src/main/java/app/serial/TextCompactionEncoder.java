package app.serial;

import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zzci;
import com.google.android.gms.ads.internal.overlay.zzp;
import com.google.android.gms.internal.ads.bm0;
import com.google.android.gms.internal.ads.d62;
import com.google.android.gms.internal.ads.f72;
import com.google.android.gms.internal.ads.fd_2;
import com.google.android.gms.internal.ads.g62;
import com.google.android.gms.internal.ads.h32;
import com.google.android.gms.internal.ads.he2;
import com.google.android.gms.internal.ads.i62;
import com.google.android.gms.internal.ads.jo0;
import com.google.android.gms.internal.ads.la2;
import com.google.android.gms.internal.ads.md2;
import com.google.android.gms.internal.ads.n52;
import com.google.android.gms.internal.ads.o42;
import com.google.android.gms.internal.ads.pn2;
import com.google.android.gms.internal.ads.q12;
import com.google.android.gms.internal.ads.s52;
import com.google.android.gms.internal.ads.w62;
import com.google.android.gms.internal.ads.w92;
import com.google.android.gms.internal.ads.yk1;
import com.google.android.gms.internal.ads.zzhcd;

import datamatrix.Encoder;
import datamatrix.EncoderContext;

import java.security.GeneralSecurityException;

import util.LocaleUtils;

public class TextCompactionEncoder implements pn2, jo0, yk1, g62, f72, he2, Encoder {
    public void finishEncoding(EncoderContext context, StringBuilder buffer) {
        int qMinusRemainder = buffer.length() / 3 << 1;
        int remainder = buffer.length() % 3;
        int i = context.getCodewordCount() + qMinusRemainder;
        context.updateSymbolInfo(i);

        int availableToSymbolCapacity = context.symbolInfo.dataCapacity - i;
        if (remainder == 2) {
            buffer.append('\u0000');
            while (buffer.length() >= 3) {
                encodeTriplet(context, buffer);
            }
            if (context.hasMoreCharacters()) {
                context.writeCodeword('\u00fe');
            }
        } else if (availableToSymbolCapacity == 1 && remainder == 1) {
            while (buffer.length() >= 3) {
                encodeTriplet(context, buffer);
            }
            if (context.hasMoreCharacters()) {
                context.writeCodeword('\u00fe');
            }
            context.pos--;
        } else if (remainder == 0) {
            while (buffer.length() >= 3) {
                encodeTriplet(context, buffer);
            }
            if (availableToSymbolCapacity > 0 || context.hasMoreCharacters()) {
                context.writeCodeword('\u00fe');
            }
        } else {
            throw new IllegalStateException("Unexpected case. Please report!");
        }
        context.newEncoding = 0;
    }

    // Packs the first three buffered values into two codewords
    public static void encodeTriplet(EncoderContext context, StringBuilder buffer) {
        int tripletValue = buffer.charAt(0) * 1600;
        tripletValue += buffer.charAt(1) * 40;
        tripletValue += buffer.charAt(2) + 1;

        char firstByte = (char) (tripletValue / 256);
        char secondByte = (char) (tripletValue % 256);

        String resultString = new String(new char[]{firstByte, secondByte});

        context.codewords.append(resultString);
        buffer.delete(0, 3);
    }

    public int encodeChar(char c, StringBuilder buffer) {
        if (c == ' ') {
            buffer.append('\u0003');
            return 1;
        } else if (c >= '0' && c <= '9') {
            buffer.append((char) (c - '0' + 4));
            return 1;
        } else if (c >= 'A' && c <= 'Z') {
            buffer.append((char) (c - 'A' + 14));
            return 1;
        } else if (c < ' ') {
            buffer.append('\u0000');
            buffer.append(c);
            return 2;
        } else if (c >= '!' && c <= '/') {
            buffer.append('\u0001');
            buffer.append((char) (c - '!'));
            return 2;
        } else if (c >= ':' && c <= '@') {
            buffer.append('\u0001');
            buffer.append((char) (c - ':' + 15));
            return 2;
        } else if (c >= '[' && c <= '_') {
            buffer.append('\u0001');
            buffer.append((char) (c - '[' + 22));
            return 2;
        } else if (c >= '`' && c <= '\u007f') {
            buffer.append('\u0002');
            buffer.append((char) (c - '`'));
            return 2;
        } else {
            // Upper shift, then the character without its high bit
            buffer.append("\u0001\u001e");
            return encodeChar((char) (c - 128), buffer) + 2;
        }
    }

    @Override
    public void encode(EncoderContext context) {
        StringBuilder buffer = new StringBuilder();
        while (context.hasMoreCharacters()) {
            char c = context.getCurrentChar();
            context.pos++;
            int encodedChar = encodeChar(c, buffer);
            int q = buffer.length() / 3 << 1;
            int remainingSymbolCapacity = context.getCodewordCount() + q;
            context.updateSymbolInfo(remainingSymbolCapacity);
            int availableSymbolCapacity = context.symbolInfo.dataCapacity - remainingSymbolCapacity;
            if (!context.hasMoreCharacters()) {
                // At the end of the input, step back over characters that do not fit a full triplet
                StringBuilder debugBuffer = new StringBuilder();
                if (buffer.length() % 3 == 2 && (availableSymbolCapacity < 2 || availableSymbolCapacity > 2)) {
                    int bufferLength = buffer.length();
                    buffer.delete(bufferLength - encodedChar, bufferLength);
                    context.pos--;
                    encodedChar = encodeChar(context.getCurrentChar(), debugBuffer);
                    context.symbolInfo = null;
                }
                while (buffer.length() % 3 == 1
                        && (encodedChar <= 3 && availableSymbolCapacity != 1 || encodedChar > 3)) {
                    int bufferLength = buffer.length();
                    buffer.delete(bufferLength - encodedChar, bufferLength);
                    context.pos--;
                    encodedChar = encodeChar(context.getCurrentChar(), debugBuffer);
                    context.symbolInfo = null;
                }
                break;
            }
            if (buffer.length() % 3 != 0) {
                continue;
            }
            int nextMode = LocaleUtils.lookAheadTest(context.msg, context.pos, getLookaheadLength());
            if (nextMode != getLookaheadLength()) {
                context.newEncoding = 0;
                break;
            }
        }
        finishEncoding(context, buffer);
    }

    public int getLookaheadLength() {
        return 1;
    }

    public final int mode;

    @Override
    public final q12 h(w62 serialization) throws GeneralSecurityException {
        i62 registry = o42.a_5;
        la2 keyTemplate = serialization.b;
        String typeUrl = keyTemplate.L();

        if (!typeUrl.equals("type.googleapis.com/google.crypto.tink.AesGcmSivKey")) {
            throw new IllegalArgumentException("Wrong type URL in call to AesGcmSivProtoSerialization.parseParameters: ".concat(String.valueOf(keyTemplate.L())));
        }

        try {
            w92 keyFormat = w92.I(keyTemplate.K(), md2.c);
            if (keyFormat.F() != 0) {
                throw new GeneralSecurityException("Only version 0 parameters are accepted");
            }
            h32 parametersBuilder = new h32();
            parametersBuilder.a(keyFormat.E());
            parametersBuilder.b = o42.a(keyTemplate.J());
            return parametersBuilder.b();
        } catch (zzhcd e) {
            throw new GeneralSecurityException("Parsing AesGcmSivParameters failed: ", e);
        }
    }

    @Override
    public final void zza_7(Object zza_7) throws RemoteException {
        int i = this.mode;
        switch (i) {
            case 3:
                ((bm0) zza_7).zzb();
                return;
            case 4:
                ((zzci) zza_7).zzc();
                return;
            default:
                ((zzp) zza_7).zzdr();
                return;
        }
    }

    @Override
    public final Object zza_8() throws GeneralSecurityException {
        final d62 builder = new d62();
        final fd_2 keyFormat = new fd_2(10);
        builder.f(new n52(keyFormat, s52.class));
        return builder;
    }

    public TextCompactionEncoder(int mode) {
        super();
        this.mode = mode;
    }
}
