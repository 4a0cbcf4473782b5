/*
 * Runs the camera while the screen is in front and decodes every preview frame with a ZXing reader
 * limited to QR codes. onResume opens and starts the camera, and onPause stops and releases it.
 * The surface callbacks tie the preview to the view's holder. The first frame that decodes passes
 * its text to PayActivity as "ordercontent" and closes this screen; frames without a code are
 * dropped.
 */
package com.uh.rdsp.zf.pay;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.uh.rdsp.zf.R;
import com.uh.rdsp.zf.base.BaseActivity;
import com.uh.rdsp.zf.home.PayActivity;
import com.uh.rdsp.zf.util.UIUtil;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

/**
 * 扫码支付: reads a QR code from the camera's preview frames and opens the order to pay.
 */
public class CaptureActivity extends BaseActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {
	private Camera camera;
	private SurfaceHolder holder;
	/**
	 * One reader is reused for every frame; its hints are set once in init.
	 */
	private final MultiFormatReader reader = new MultiFormatReader();

	@Override
	protected void setContentView() {
		setContentView(R.layout.capture);
	}

	@Override
	public void init(Bundle savedInstanceState) {
		Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
		// Only QR codes are tried, so other barcodes in view are ignored.
		hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
		reader.setHints(hints);
		holder = ((SurfaceView) findViewById(R.id.capture_preview_view)).getHolder();
		holder.addCallback(this);
	}

	@Override
	public void setListener() {
	}

	public void back(View view) {
		finish();
	}

	@Override
	protected void onResume() {
		super.onResume();
		try {
			// Opens the first back-facing camera; if open itself fails, camera stays null and
			// onPause skips the release.
			camera = Camera.open();
			camera.setPreviewDisplay(holder);
			camera.setPreviewCallback(this);
			camera.startPreview();
		} catch (Exception e) {
			UIUtil.showToast(activity, R.string.msg_camera_framework_bug);
		}
	}

	@Override
	protected void onPause() {
		if (camera != null) {
			// The callback is removed before stopping, so no frame is delivered after release.
			camera.setPreviewCallback(null);
			camera.stopPreview();
			camera.release();
			camera = null;
		}
		super.onPause();
	}

	/** A frame with no code keeps the scan going; a code opens the order with its text. */
	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {
		// Reads the preview size on each frame. The data is NV21 by default, and
		// PlanarYUVLuminanceSource reads its first width × height bytes, the luminance plane; a
		// 640 × 480 preview gives 307200 bytes.
		Camera.Size size = camera.getParameters().getPreviewSize();
		PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height,
				0, 0, size.width, size.height, false);
		try {
			// decodeWithState keeps the hints set in init, and throws a ReaderException when the
			// frame holds no code.
			Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
			Intent intent = new Intent(activity, PayActivity.class);
			intent.putExtra("ordercontent", result.getText());
			startActivity(intent);
			finish();
		} catch (ReaderException e) {
			// no code in this frame
		} finally {
			// Reset after every frame, whether a code was found or not, so no state carries from
			// one frame into the next.
			reader.reset();
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		try {
			// The camera may open in onResume before the surface exists; this binds the preview
			// again once the surface is there.
			if (camera != null) {
				camera.setPreviewDisplay(holder);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
	}
}
