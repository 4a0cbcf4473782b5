/*
 * Exercises the scan-to-pay flow. CaptureActivity decodes a built camera frame and opens
 * PayActivity with the order code. PayActivity shows the order and sends a payment choice either
 * straight to PayLoadingActivity's web page or first through PayRegistActivity when authority is
 * needed. Unknown or missing orders are refused. frame builds preview bytes with ZXing, pay starts
 * PayActivity with an ordercontent extra, and read fetches a page body so that the status can be
 * compared before and after PayApi.markPaid.
 */
package com.uh.rdsp.zf.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.Camera;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.uh.rdsp.zf.AppTestBase;
import com.uh.rdsp.zf.R;
import com.uh.rdsp.zf.home.PayActivity;
import com.uh.rdsp.zf.view.LJWebView;

import org.junit.Test;

import java.io.InputStream;
import java.net.URL;
import java.util.Arrays;
import java.util.Scanner;

import replacement.PayApi;

public class PayTest extends AppTestBase {

    /** A camera preview frame (NV21) showing the text as a QR code, or a blank one. */
    private static byte[] frame(Camera camera, String text) throws Exception {
        // The frame must match the camera's preview size, because the decoder reads the bytes with
        // those dimensions.
        Camera.Size size = camera.getParameters().getPreviewSize();
        // NV21 stores one luma byte per pixel, followed by half as many chroma bytes. For example,
        // a 640x480 preview needs 640*480*3/2 = 460800 bytes.
        byte[] data = new byte[size.width * size.height * 3 / 2];
        // Filling with 255 makes every pixel white, which is the whole blank frame when text is
        // null.
        Arrays.fill(data, (byte) 255);
        if (text != null) {
            // The code is drawn as a square, as wide as the shorter side, in the top-left corner
            // of the luma plane; the chroma bytes stay 255.
            int side = Math.min(size.width, size.height);
            BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
            for (int y = 0; y < side; y++) {
                for (int x = 0; x < side; x++) {
                    // Rows step by size.width rather than side, because the luma plane is stored
                    // at full width. Dark modules become 0 and light ones 255.
                    data[y * size.width + x] = code.get(x, y) ? 0 : (byte) 255;
                }
            }
        }
        return data;
    }

    private static PayActivity pay(String ordercontent) {
        Intent intent = new Intent(app(), PayActivity.class);
        intent.putExtra("ordercontent", ordercontent);
        return start(PayActivity.class, intent);
    }

    @Test
    public void aScannedCodeOpensItsOrderAndABlankFrameKeepsScanning() throws Exception {
        login();
        CaptureActivity capture = start(CaptureActivity.class);
        Camera camera = Camera.open();
        // A blank frame must start nothing, so the capture screen keeps scanning.
        capture.onPreviewFrame(frame(camera, null), camera);
        assertNull(started(capture));
        capture.onPreviewFrame(frame(camera, "PAY20261215001"), camera);
        Intent intent = started(capture);
        assertEquals(PayActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("PAY20261215001", intent.getStringExtra("ordercontent"));
        // Once a code is read, the capture screen finishes itself.
        assertTrue(capture.isFinishing());
    }

    @Test
    public void aChoiceWithoutAuthorityOpensThePayPageWhichAnswersUnpaid() throws Exception {
        login();
        PayActivity pay = pay("PAY20261215001");
        assertEquals("PAY20261215001", ((TextView) pay.findViewById(R.id.ordercon)).getText().toString());
        // weixinzf needs no authority, so it goes straight to the loading page with the payment
        // URL in the thirdurl extra.
        click(pay, R.id.weixinzf);
        Intent intent = started(pay);
        assertEquals(PayLoadingActivity.class.getName(), intent.getComponent().getClassName());
        String url = intent.getStringExtra("thirdurl");

        PayLoadingActivity page = start(PayLoadingActivity.class, intent);
        LJWebView web = (LJWebView) page.findViewById(R.id.webview);
        // The LJWebView holds a WebView as its first child, and that WebView must have loaded the
        // same URL.
        assertEquals(url, shadowOf((WebView) web.getChildAt(0)).getLastLoadedUrl());
        assertTrue(read(url).contains("未支付"));
        // The same URL is read again after markPaid, so the status is worked out on each request
        // rather than fixed in the URL.
        PayApi.markPaid(server, "PAY20261215001");
        assertTrue(read(url).contains("已支付"));
    }

    private static String read(String url) throws Exception {
        try (InputStream in = new URL(url).openStream(); Scanner scanner = new Scanner(in, "UTF-8")) {
            // The \A delimiter matches only the start of input, so next() returns the whole body
            // as one token. An empty body would throw NoSuchElementException.
            return scanner.useDelimiter("\\A").next();
        }
    }

    @Test
    public void aChoiceThatNeedsAuthorityIsAuthorisedFirst() {
        login();
        PayActivity pay = pay("PAY20261215001");
        // tonglianzf needs authority, so the first tap opens the registration screen. Starting
        // that screen records one payAuthorities entry on the server.
        click(pay, R.id.tonglianzf);
        Intent intent = started(pay);
        assertEquals(PayRegistActivity.class.getName(), intent.getComponent().getClassName());
        start(PayRegistActivity.class, intent);
        assertEquals(1, server.list("payAuthorities").size());

        // With the authority stored, the same choice skips registration and opens the loading
        // page.
        click(pay, R.id.tonglianzf);
        assertEquals(PayLoadingActivity.class.getName(), started(pay).getComponent().getClassName());
    }

    @Test
    public void anUnknownOrderOrAnEmptyWalletHasNothingToPay() {
        login();
        PayActivity unknown = pay("NO-SUCH-ORDER");
        // An order the server does not know shows a toast at start. A choice tapped afterwards
        // shows a null-bean toast and starts nothing.
        assertEquals("未找到待支付的订单", toast());
        click(unknown, R.id.weixinzf);
        assertEquals("payBean is null", toast());
        assertNull(started(unknown));

        // A missing ordercontent extra is handled like an unknown order.
        pay(null);
        assertEquals("未找到待支付的订单", toast());
    }
}
