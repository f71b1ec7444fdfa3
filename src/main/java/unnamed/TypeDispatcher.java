/*
 * One object that implements many single-method callback interfaces, serving as a shared function
 * object. The kind field changes behaviour only in parse, then, invoke and create. accept,
 * transform, apply, test, convert and recycle ignore kind and always behave the same way. parse
 * reads crash-report JSON: kind 0 reads a rollout assignment, kind 1 a thread, kind 2 a binary
 * image, and any other kind a stack frame; the thread branch creates a kind 3 instance to parse
 * its frames. create serves a component container, returning executors, a user-agent publisher or
 * objects from the installation and session factories.
 */
package unnamed;

import android.graphics.Bitmap;
import android.util.Base64;
import android.util.JsonReader;

import androidx.compose.animation.core.Easing;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.components.Lazy;
import com.google.firebase.concurrent.UiExecutor;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.List;
import java.util.Set;

import se.synenia.media.reader.drawable.CustomBitmapDrawable;
import se.synenia.media.reader.job.DownloadIssueBundleJob;
import se.synenia.media.reader.job.FetchCompleteIssueJob;
import se.synenia.media.reader.job.SuccessStrategy;
import se.synenia.media.reader.model.articlereader.DocumentFragment;
import se.synenia.media.reader.utils.ArrayUtils;
import se.synenia.prenly.domain.model.IssueIdentifier;
import se.synenia.prenly.domain.model.IssueMedia;

public final class TypeDispatcher implements Transformer, CustomBitmapDrawable.RecycleMethod, CrashReportJson.ObjectParser, Easing,
        DocumentFragment.SpanFilter, ArrayUtils.Predicate, Continuation, SuccessStrategy, ArrayUtils.Converter, ComponentFactory {

    /**
     * Set once. Each switching method reads only its own values and sends every other value to its
     * default branch.
     */
    public final int kind;

    public TypeDispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean accept(Object span) {
        return DocumentFragment.acceptSpan(span);
    }

    @Override
    public float transform(float rgb) {
        // Identity easing: every fraction maps to itself, so animations that use it run at
        // constant speed.
        return rgb;
    }

    @Override
    public Object apply(Object report) {
        CrashReport crashReport = (CrashReport) report;
        // Encodes the report to a string with the shared encoder, then returns that string's UTF-8
        // bytes.
        return CrashReportJson.ENCODER.encode(crashReport).getBytes(Charset.forName("UTF-8"));
    }

    @Override
    public boolean test(Object issue) {
        return DownloadIssueBundleJob.matchesIssue((IssueIdentifier) issue);
    }

    @Override
    public Object parse(JsonReader jsonReader) throws IOException {
        // Each branch expects the reader to be positioned at the start of its object. The object
        // branches end just past that object's closing brace.
        switch (this.kind) {
            case 0:
                RolloutAssignment.Builder builder = new RolloutAssignment.Builder();
                jsonReader.beginObject();
                // Unknown names are skipped, so fields may arrive in any order and extra fields
                // are tolerated.
                while (jsonReader.hasNext()) {
                    String nextName = jsonReader.nextName();
                    nextName.getClass();
                    switch (nextName) {
                        case "parameterKey":
                            String parameterKey = jsonReader.nextString();
                            if (parameterKey == null) {
                                throw new NullPointerException("Null parameterKey");
                            }
                            builder.parameterKey = parameterKey;
                            break;
                        case "templateVersion":
                            // nextLong throws NumberFormatException when the value is not a whole
                            // number that fits in a long.
                            builder.templateVersion = jsonReader.nextLong();
                            break;
                        // The variant is a nested object whose rolloutId and variantId are both
                        // required. Unknown keys inside it are skipped.
                        case "rolloutVariant":
                            jsonReader.beginObject();
                            String variantId = null;
                            String rolloutId = null;
                            while (jsonReader.hasNext()) {
                                String nextName2 = jsonReader.nextName();
                                nextName2.getClass();
                                if (!nextName2.equals("variantId")) {
                                    if (!nextName2.equals("rolloutId")) {
                                        jsonReader.skipValue();
                                    } else {
                                        rolloutId = jsonReader.nextString();
                                        if (rolloutId == null) {
                                            throw new NullPointerException("Null rolloutId");
                                        }
                                    }
                                } else {
                                    variantId = jsonReader.nextString();
                                    if (variantId == null) {
                                        throw new NullPointerException("Null variantId");
                                    }
                                }
                            }
                            jsonReader.endObject();
                            // Missing names are listed in a fixed order, rolloutId then variantId.
                            // If both are absent, the message reads "Missing required properties:
                            // rolloutId variantId".
                            String missingVariant = rolloutId == null ? " rolloutId" : "";
                            if (variantId == null) {
                                missingVariant = missingVariant.concat(" variantId");
                            }
                            if (!missingVariant.isEmpty()) {
                                throw new IllegalStateException("Missing required properties:".concat(missingVariant));
                            }
                            builder.variant = new RolloutAssignment.Variant(rolloutId, variantId);
                            break;
                        case "parameterValue":
                            String parameterValue = jsonReader.nextString();
                            if (parameterValue == null) {
                                throw new NullPointerException("Null parameterValue");
                            }
                            builder.parameterValue = parameterValue;
                            break;
                        default:
                            jsonReader.skipValue();
                            break;
                    }
                }
                jsonReader.endObject();
                return builder.build();
            case 1:
                jsonReader.beginObject();
                String threadName = null;
                List frames = null;
                Integer importance = null;
                while (jsonReader.hasNext()) {
                    String nextName3 = jsonReader.nextName();
                    nextName3.getClass();
                    switch (nextName3) {
                        case "frames":
                            // Frames are parsed as an array using a kind 3 dispatcher. Its parse
                            // falls to the default branch and reads each element as a frame.
                            frames = CrashReportJson.parseArray(jsonReader, new TypeDispatcher(3));
                            if (frames != null) {
                                break;
                            } else {
                                throw new NullPointerException("Null frames");
                            }
                        case "name":
                            threadName = jsonReader.nextString();
                            if (threadName != null) {
                                break;
                            } else {
                                throw new NullPointerException("Null name");
                            }
                        case "importance":
                            // nextInt throws NumberFormatException when the value does not fit in
                            // an int.
                            importance = Integer.valueOf(jsonReader.nextInt());
                            break;
                        default:
                            jsonReader.skipValue();
                            break;
                    }
                }
                jsonReader.endObject();
                // Missing fields are reported in the order name, importance, frames. For example,
                // an object with only a name yields "Missing required properties: importance
                // frames".
                String missingThread = threadName == null ? " name" : "";
                if (importance == null) {
                    missingThread = missingThread.concat(" importance");
                }
                if (frames == null) {
                    missingThread = missingThread + " frames";
                }
                if (!missingThread.isEmpty()) {
                    throw new IllegalStateException("Missing required properties:".concat(missingThread));
                }
                // importance cannot be null here, because a missing value has already thrown
                // above.
                return new CrashReport.Thread(importance.intValue(), threadName, frames);
            case 2:
                jsonReader.beginObject();
                Long baseAddress = null;
                Long size = null;
                String imageName = null;
                String uuid = null;
                while (jsonReader.hasNext()) {
                    String nextName4 = jsonReader.nextName();
                    nextName4.getClass();
                    switch (nextName4) {
                        case "name":
                            imageName = jsonReader.nextString();
                            if (imageName != null) {
                                break;
                            } else {
                                throw new NullPointerException("Null name");
                            }
                        case "size":
                            size = Long.valueOf(jsonReader.nextLong());
                            break;
                        case "uuid":
                            // The uuid arrives Base64 encoded without line wraps and is decoded to
                            // text with CrashReport's UTF-8 charset. Malformed Base64 throws
                            // IllegalArgumentException.
                            uuid = new String(Base64.decode(jsonReader.nextString(), Base64.NO_WRAP), CrashReport.UTF_8);
                            break;
                        case "baseAddress":
                            baseAddress = Long.valueOf(jsonReader.nextLong());
                            break;
                        default:
                            jsonReader.skipValue();
                            break;
                    }
                }
                jsonReader.endObject();
                // uuid is optional and stays null when absent. baseAddress, size and name are
                // required and are reported in that order.
                String missingImage = baseAddress == null ? " baseAddress" : "";
                if (size == null) {
                    missingImage = missingImage.concat(" size");
                }
                if (imageName == null) {
                    missingImage = missingImage + " name";
                }
                if (missingImage.isEmpty()) {
                    return new CrashReport.BinaryImage(baseAddress.longValue(), size.longValue(), imageName, uuid);
                }
                throw new IllegalStateException("Missing required properties:".concat(missingImage));
            // Kind 3, and any other kind not listed above, reads one stack frame.
            default:
                return CrashReportJson.parseFrame(jsonReader);
        }
    }

    @Override
    public Object convert(Object media) {
        return FetchCompleteIssueJob.convertMedia((IssueMedia) media);
    }

    @Override
    public Object then(Task task) {
        // The task is ignored. Kind 16 returns the fixed integer 403, and every other kind returns
        // -1.
        switch (this.kind) {
            case 16:
                return 403;
            default:
                return -1;
        }
    }

    @Override
    public void invoke(Object result) {
        // Kind 18 casts the result to Void, so any non-null value throws ClassCastException. Every
        // other kind hands the raw object to handleResult.
        switch (this.kind) {
            case 18:
                FetchCompleteIssueJob.handleCompletion((Void) result);
                return;
            default:
                FetchCompleteIssueJob.handleResult(result);
                return;
        }
    }

    @Override
    public Object create(ComponentContainer container) {
        switch (this.kind) {
            case 6:
                // The set holds every registered LibraryVersion component.
                Set t = container.setOf(LibraryVersion.class);
                LibraryVersionRegistrar instance = LibraryVersionRegistrar.instance;
                // Creates the registrar singleton lazily with double-checked locking. The second
                // read under the class lock stops two threads from creating separate registrars.
                if (instance == null) {
                    synchronized (LibraryVersionRegistrar.class) {
                        instance = LibraryVersionRegistrar.instance;
                        if (instance == null) {
                            instance = new LibraryVersionRegistrar();
                            LibraryVersionRegistrar.instance = instance;
                        }
                    }
                }
                return new UserAgentPublisher(t, instance);
            // Kinds 12, 13 and 14 return the shared background, blocking and lite executors, each
            // obtained through its Lazy holder.
            case 12:
                return SharedExecutors.BACKGROUND.get();
            case 13:
                return SharedExecutors.BLOCKING.get();
            case 14:
                return SharedExecutors.LITE.get();
            // Kind 15 returns the UI executor singleton.
            case 15:
                Lazy executors = SharedExecutors.BACKGROUND;
                return UiExecutor.INSTANCE;
            case 25:
                return InstallationsFactories.installations(container);
            // Kind 28 delegates to f; any kind not matched above reaches e.
            case 28:
                return SessionsFactories.f(container);
            default:
                return SessionsFactories.e(container);
        }
    }

    @Override
    public void recycle(Bitmap bitmap) {
        // Once recycled, the bitmap's pixels are released, so it must not be drawn or read again.
        bitmap.recycle();
    }
}
