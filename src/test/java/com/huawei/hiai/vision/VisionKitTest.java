/*
 * Robolectric tests for the vision detectors. They cover frame size checks, result codes for null
 * input and for no bound service, replies without a result, who owns the bitmap, face rect
 * scaling, video label calls, result converters and sample sizes. Tests that need a service call
 * connect, which waits for the app's own start to bind one, unbinds it and binds a fake
 * HwVisionService subclass instead. Detection runs through offMain because it may not run on the
 * main thread. code reads the result code from either an ImageResult or a JSON result.
 */
package com.huawei.hiai.vision;

import android.app.Application;
import android.content.ComponentName;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.google.gson.Gson;
import com.huawei.hiai.vision.face.FaceAttributesDetector;
import com.huawei.hiai.vision.face.FaceCluster;
import com.huawei.hiai.vision.face.FaceComparator;
import com.huawei.hiai.vision.face.FaceDetector;
import com.huawei.hiai.vision.face.FaceFeatureExtractor;
import com.huawei.hiai.vision.hwvisionservice.server.HwVisionService;
import com.huawei.hiai.vision.image.detector.AestheticsScoreDetector;
import com.huawei.hiai.vision.image.detector.LabelDetector;
import com.huawei.hiai.vision.image.detector.MultiDetector;
import com.huawei.hiai.vision.image.detector.PlaceLandMarkDetector;
import com.huawei.hiai.vision.image.detector.PoseEstimationDetector;
import com.huawei.hiai.vision.image.detector.SaliencyDetector;
import com.huawei.hiai.vision.image.detector.SceneDetector;
import com.huawei.hiai.vision.image.detector.ShopSignDetector;
import com.huawei.hiai.vision.image.docrefine.DocRefine;
import com.huawei.hiai.vision.image.segmentation.ImageSegmentation;
import com.huawei.hiai.vision.image.sr.ImageSuperResolution;
import com.huawei.hiai.vision.image.sr.TxtImageSuperResolution;
import com.huawei.hiai.vision.internal.HwVisionManager;
import com.huawei.hiai.vision.text.CardDetector;
import com.huawei.hiai.vision.text.TableDetector;
import com.huawei.hiai.vision.text.TextDetector;
import com.huawei.hiai.vision.video.VideoMultiDetector;
import com.huawei.hiai.vision.visionkit.IVisionCallback;
import com.huawei.hiai.vision.visionkit.common.BitmapUtils;
import com.huawei.hiai.vision.visionkit.common.Frame;
import com.huawei.hiai.vision.visionkit.common.Video;
import com.huawei.hiai.vision.visionkit.face.Face;
import com.huawei.hiai.vision.visionkit.face.FaceFeatureConfiguration;
import com.huawei.hiai.vision.visionkit.image.ImageResult;
import com.huawei.hiai.vision.visionkit.image.detector.MultiDetectConfiguration;
import com.huawei.hiai.vision.visionkit.image.segmentation.SegmentationConfiguration;
import com.huawei.hiai.vision.visionkit.internal.AnnotateResult;
import com.huawei.hiai.vision.visionkit.internal.Feature;
import com.huawei.hiai.vision.visionkit.text.TextConfiguration;
import com.zenmeza.mouse.MainLooper;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.function.Function;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The runner supplies the Android framework and a fresh Application for each test.
 */
@RunWith(RobolectricTestRunner.class)
public class VisionKitTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void textDetectorSizeRulesFollowTheEngine() {
        // A frame with no bitmap gives 201. A width of 1441 gives 200, and a height of 15210 gives
        // 210 while 15211 gives 200, so the default engine's limits sit exactly at those numbers.
        TextDetector detector = new TextDetector(app);
        assertEquals(201, detector.checkFrame(new Frame()));
        assertEquals(200, detector.checkFrame(frame(1441, 1)));
        assertEquals(210, detector.checkFrame(frame(1, 15210)));
        assertEquals(200, detector.checkFrame(frame(1, 15211)));
        // With engine type 196610 the limits change: 1440 by 2560 passes with 210, and a height of
        // 2561 gives 200.
        detector.setTextConfiguration(textConfiguration(196610));
        assertEquals(210, detector.checkFrame(frame(1440, 2560)));
        assertEquals(200, detector.checkFrame(frame(1, 2561)));
        TextConfiguration general = textConfiguration(196611);
        detector.setTextConfiguration(general);
        // checkFrame also writes the accepted size into the configuration, which Gson then shows
        // as oriImageWidth 30 and oriImageHeight 20.
        assertEquals(210, detector.checkFrame(frame(30, 20)));
        assertTrue(new Gson().toJson(general).contains("\"oriImageWidth\":30,\"oriImageHeight\":20"));
    }

    @Test
    public void appStartConnectsAndReadsTextThroughTheServiceAndClampsTheRoi() throws Exception {
        // MyApp's start binds the service; once connected, LoopUtils.testHuwWeiOCRText reads its test image.
        MainLooper.idleUntil(() -> !ShadowLog.getLogsForTag("LoopUtils").isEmpty());
        // Only the first LoopUtils log line is checked, and it carries the text read from the test
        // image.
        assertEquals("testHuwWeiOCRText: Hello 123", ShadowLog.getLogsForTag("LoopUtils").get(0).msg);
        try {
            Bitmap bitmap = Bitmap.createBitmap(240, 60, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(Color.WHITE);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setTextSize(32);
            canvas.drawText("Hello 123", 10, 42, paint);
            Frame frame = new Frame();
            frame.setBitmap(bitmap);
            // The ROI runs far past the 240 by 60 bitmap on purpose.
            Rect roi = new Rect(5, 5, 2000, 2000);
            TextConfiguration configuration = new TextConfiguration();
            configuration.setROI(roi);
            TextDetector detector = new TextDetector(app);
            detector.setTextConfiguration(configuration);

            JSONObject result = offMain(() -> detector.detect(frame, null));

            // detect clamps the caller's own Rect in place: right 2000 becomes 240 and bottom 2000
            // becomes 60, while left and top stay at 5.
            assertEquals(new Rect(5, 5, 240, 60), roi);
            // Code 0 marks success, after which convertResult turns the JSON into the recognised
            // text.
            assertEquals(0, result.getInt("resultCode"));
            assertEquals("Hello 123", detector.convertResult(result).getValue());
        } finally {
            // The manager is a single process-wide instance, so unbinding here, even after a
            // failed assertion, keeps this service out of later tests.
            HwVisionManager.getInstance().destroy();
        }
    }

    @Test
    public void detectorsReportNullInputAndMissingService() throws Exception {
        // No service is bound at this point, so every call below runs without one.
        assertNull(HwVisionManager.getInstance().getHwVisionService());
        FaceFeatureConfiguration faces = new FaceFeatureConfiguration();
        // These three detectors are built once with a configuration set, and each call below
        // reuses them.
        faces.setFaces(Collections.singletonList(new Face()));
        FaceFeatureExtractor extractor = new FaceFeatureExtractor(app);
        extractor.setFaceFeatureConfiguration(faces);
        ImageSegmentation segmentation = new ImageSegmentation(app);
        segmentation.setSegmentationConfiguration(new SegmentationConfiguration());
        MultiDetector multi = new MultiDetector(app);
        multi.setMultiDetectConfiguration(new MultiDetectConfiguration());
        // Eighteen calls share one rule, and each takes the frame as its only varying input.
        List<Function<Frame, Object>> calls = Arrays.asList(
                f -> new TextDetector(app).detect(f, null),
                f -> new CardDetector(app).detect(f, null),
                f -> new TableDetector(app).detect(f, null),
                f -> new FaceDetector(app).detect(f, null),
                f -> new FaceComparator(app).faceCompare(f, f, null),
                f -> extractor.extract(f, null),
                f -> new FaceAttributesDetector(app).detectFaceAttributes(f, null),
                f -> new SceneDetector(app).detect(f, null),
                f -> new SaliencyDetector(app).detect(f, null),
                f -> new ShopSignDetector(app).detect(f, null),
                f -> new PlaceLandMarkDetector(app).detect(f, null),
                f -> new PoseEstimationDetector(app).detect(f, null),
                f -> new LabelDetector(app).detect(f, null),
                f -> new AestheticsScoreDetector(app).detect(f, null),
                f -> segmentation.doSegmentation(f, null),
                f -> new DocRefine(app).docDetect(f, null),
                f -> new ImageSuperResolution(app).doSuperResolution(f, null),
                f -> new TxtImageSuperResolution(app).doSuperResolution(f, null));
        offMain(() -> {
            for (int i = 0; i < calls.size(); i++) {
                // A null frame gives 201, and a 64 by 64 frame with no service gives 500; the
                // index in the message names the call that failed.
                assertEquals("call " + i, 201, code(calls.get(i).apply(null)));
                assertEquals("call " + i, 500, code(calls.get(i).apply(frame(64, 64))));
            }
            // These calls do not follow the shared rule: MultiDetector gives 200 for null but 500
            // for a frame, clustering gives 200, and the video detector gives 201 for null.
            assertEquals(200, code(multi.detect(null, null)));
            assertEquals(500, code(multi.detect(frame(64, 64), null)));
            assertEquals(200, code(new FaceCluster(app).cluster()));
            assertEquals(201, code(new VideoMultiDetector(app).detect(null, null)));
            // Callable needs a return value, and nothing else is needed from this block.
            return null;
        });
    }

    @Test
    public void repliesWithoutAResultGiveCode101() throws Exception {
        // The anonymous subclass overrides just the two service calls these detectors reach for
        // this test, and each returns an AnnotateResult holding null.
        connect(new HwVisionService() {
            @Override
            public AnnotateResult visionCompareFace(Bitmap bitmap1, Bitmap bitmap2, Feature feature, IVisionCallback callback) {
                return new AnnotateResult(null);
            }

            @Override
            public AnnotateResult visionDetectTexts(Bitmap bitmap, Feature feature, IVisionCallback callback) {
                return new AnnotateResult(null);
            }
        });
        offMain(() -> {
            // Each of these four detectors reports 101 when the reply carries no result.
            assertEquals(101, code(new FaceComparator(app).faceCompare(frame(64, 64), frame(64, 64), null)));
            assertEquals(101, code(new TextDetector(app).detect(frame(64, 64), null)));
            assertEquals(101, code(new CardDetector(app).detect(frame(64, 64), null)));
            assertEquals(101, code(new TableDetector(app).detect(frame(64, 64), null)));
            return null;
        });
    }

    @Test
    public void poseEstimationSendsAndKeepsTheCallersBitmapAndReportsANullReply() throws Exception {
        // A one-element array lets the anonymous service record a value the test can read
        // afterwards.
        boolean[] sentRecycled = new boolean[1];
        connect(new HwVisionService() {
            @Override
            public AnnotateResult visionDetectImage(Bitmap bitmap, Feature feature, IVisionCallback callback) {
                // Records whether the bitmap was already recycled when it reached the service.
                sentRecycled[0] = bitmap.isRecycled();
                // A null reply is what produces code 101 below.
                return null;
            }
        });
        Frame frame = frame(256, 256);
        assertEquals(101, code(offMain(() -> new PoseEstimationDetector(app).detect(frame, null))));
        // The detector neither sent a recycled bitmap nor recycled the caller's frame bitmap
        // afterwards.
        assertFalse(sentRecycled[0]);
        assertFalse(frame.getBitmap().isRecycled());
    }

    @Test
    public void faceFeaturesAskForTheSameScaledRectsEachTime() throws Exception {
        List<String> parameters = new ArrayList<>();
        connect(new HwVisionService() {
            @Override
            public AnnotateResult visionDetectFaces(Bitmap bitmap, Feature feature, IVisionCallback callback) {
                // Captures the mParameters string of each feature sent, so the test can compare
                // the face rects as the service saw them.
                parameters.add(new Gson().toJsonTree(feature).getAsJsonObject().get("mParameters").getAsString());
                // Delegating to the base class keeps the normal reply, so extract still completes.
                return super.visionDetectFaces(bitmap, feature, callback);
            }
        });
        FaceFeatureConfiguration faces = new FaceFeatureConfiguration();
        faces.setFaces(Collections.singletonList(new Gson().fromJson(
                "{\"faceRect\":{\"left\":1000,\"top\":1000,\"right\":2000,\"bottom\":2000}}", Face.class)));
        FaceFeatureExtractor extractor = new FaceFeatureExtractor(app);
        extractor.setFaceFeatureConfiguration(faces);
        // Over 12 megapixels, so the frame is sent scaled by 0.99983.
        Frame frame = frame(4000, 3001);
        // extract is called twice with the same frame and configuration to catch rects being
        // scaled twice.
        offMain(() -> {
            extractor.extract(frame, null);
            return extractor.extract(frame, null);
        });
        // 1000 times 0.99983 truncates to 999 and 2000 to 1999. A second scaling of the already
        // scaled rects would give 998, so two equal strings show that each call scales from the
        // original rects.
        String scaled = "{\"faces\":[{\"faceRect\":{\"left\":999,\"top\":999,\"right\":1999,\"bottom\":1999}}]}";
        assertEquals(Arrays.asList(scaled, scaled), parameters);
    }

    @Test
    public void labelVideoCallsWithoutDetectTypesReport200AndStop() throws Exception {
        // A plain HwVisionService is enough because only the label video paths are exercised.
        connect(new HwVisionService());
        LabelDetector detector = new LabelDetector(app);
        Video video = new Video("/sdcard/a.mp4");
        offMain(() -> {
            // With no detect types set, detectVideo gives 200, detectVideoTheme gives 0, and
            // stopDetect returns false.
            assertEquals(200, code(detector.detectVideo(video, null)));
            assertEquals(0, code(detector.detectVideoTheme(video, null)));
            assertFalse(detector.stopDetect());
            return null;
        });
    }

    @Test
    public void aestheticsConvertersReadAScoreListAndCoversWithoutSummary() throws Exception {
        AestheticsScoreDetector detector = new AestheticsScoreDetector(app);
        // A score list holding one empty entry, and a summary holding only videoStaticCover, both
        // still convert to a non-null result.
        assertNotNull(detector.convertResult(new JSONObject("{\"resultCode\":0,\"aestheticsScoreList\":[{}]}")));
        assertNotNull(detector.convertVideoSummaryResult(new JSONObject("{\"resultCode\":0,\"videoStaticCover\":5}")));
    }

    @Test
    public void sampleSizeOfAnExactPowerOfTwoIsItself() {
        // A scale of 1 gives 1, and 0.25, exactly one quarter, gives 4 with no rounding.
        assertEquals(1, BitmapUtils.computeSampleSize(1f));
        assertEquals(4, BitmapUtils.computeSampleSize(0.25f));
    }

    /** Once the app's start has bound the vision service, binds this one in its place. */
    private void connect(HwVisionService service) throws InterruptedException {
        HwVisionManager manager = HwVisionManager.getInstance();
        // Waits for the app's own bind first, so that bind cannot finish later and replace the
        // fake.
        MainLooper.idleUntil(() -> manager.getHwVisionService() != null);
        manager.destroy();
        // Registers the fake under the component the manager binds to, so Robolectric hands it
        // back when bindService is called.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName("com.huawei.hiai", HwVisionService.class.getName()), service);
        manager.init(app, null);
        // Comparing by identity confirms that this fake service, not the app's one, is now in
        // place.
        MainLooper.idleUntil(() -> manager.getHwVisionService() == service);
    }

    private static Frame frame(int width, int height) {
        Frame frame = new Frame();
        // ALPHA_8 uses one byte per pixel, so the 4000 by 3001 frame takes about 12 MB instead of
        // the 48 MB ARGB_8888 would need.
        frame.setBitmap(Bitmap.createBitmap(width, height, Bitmap.Config.ALPHA_8));
        return frame;
    }

    private static TextConfiguration textConfiguration(int engineType) {
        // Gson writes engineType straight into the field, so no setter is needed.
        return new Gson().fromJson("{\"engineType\":" + engineType + "}", TextConfiguration.class);
    }

    private static int code(Object result) throws JSONException {
        // A null result fails here with a NullPointerException rather than returning a code.
        return result instanceof ImageResult ? ((ImageResult) result).getResultCode()
                : ((JSONObject) result).getInt("resultCode");
    }

    /** Detection may not run on the main thread. */
    private static <T> T offMain(Callable<T> call) throws Exception {
        // The call runs on a new thread while task.get blocks, and a failed assertion inside comes
        // back wrapped in an ExecutionException, so the test still fails.
        FutureTask<T> task = new FutureTask<>(call);
        new Thread(task).start();
        return task.get();
    }
}
