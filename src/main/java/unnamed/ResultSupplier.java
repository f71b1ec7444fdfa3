/*
 * Zero-argument function whose kind field, fixed at construction, picks one of four jobs: building
 * an AndroidQuery, building an SSL configuration from certificates in a raw resource, building one
 * object descriptor per enum element, or sending an article-sharing RPC. The number, value and
 * owner fields mean different things for each kind. invoke casts them to the types its branch
 * expects, so a mismatched constructor call only fails with ClassCastException when invoke runs.
 */
package unnamed;

import android.content.Context;

import java.io.InputStream;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.Collection;
import java.util.HashMap;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import se.synenia.media.reader.base.ssl.PrenlySSLConfiguration;
import kotlin.Result;
import kotlin.ResultKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;
import kotlinx.serialization.descriptors.StructureKind;
import kotlinx.serialization.internal.EnumDescriptor;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;

public final class ResultSupplier implements Function0 {

    public final int kind;
    public final int number;
    public final Object value;
    public final Object owner;

    /**
     * General constructor, used for kinds 0 and 1; the other two constructors fix kinds 3 and 2.
     */
    public ResultSupplier(int number, int kind, Object value, Object owner) {
        this.kind = kind;
        this.value = value;
        this.owner = owner;
        this.number = number;
    }

    /**
     * Kind 3: owner is the sharing API, value is the issue uid and number is the article id.
     */
    public ResultSupplier(SharingApi sharingApi, String issueUid, int articleId) {
        this.kind = 3;
        this.owner = sharingApi;
        this.value = issueUid;
        this.number = articleId;
    }

    /**
     * Kind 2: number is the element count, value is the serial name and owner is the enum
     * descriptor.
     */
    public ResultSupplier(int count, String serialName, EnumDescriptor enumDescriptor) {
        this.kind = 2;
        this.number = count;
        this.value = serialName;
        this.owner = enumDescriptor;
    }

    @Override
    public final Object invoke() {
        Object result;
        switch (this.kind) {
            case 0:
                // Kind 0: value must be a String, while owner and number pass through unchanged.
                return new AndroidQuery((String) this.value, this.owner, this.number);
            case 1:
                // Builds an SSL configuration that trusts the certificates stored in a raw resource.
                int rawResourceId = this.number;
                Object owner = this.owner;
                // The resource is opened before the try block, so an unknown resource id throws
                // out of invoke instead of yielding null.
                InputStream certificateStream = ((Context) owner).getResources().openRawResource(rawResourceId);
                Intrinsics.checkNotNullExpressionValue(certificateStream, "openRawResource(...)");
                ContextSslConfigurationProvider contextSslConfigurationProvider = (ContextSslConfigurationProvider) this.value;
                contextSslConfigurationProvider.getClass();
                try {
                    Timber.Forest logger = Timber.Forest;
                    Object[] objArr = new Object[0];
                    logger.getClass();
                    Timber.v("", objArr);
                    Collection collection = (Collection) contextSslConfigurationProvider.readCertificates(certificateStream);
                    // With no certificates, this branch logs a warning and returns null.
                    if (collection.isEmpty()) {
                        Timber.w("");
                        result = null;
                    } else {
                        KeyStore keyStore = contextSslConfigurationProvider.createKeyStore(collection);
                        // A null key store, or a null trust manager, also ends with a null result.
                        result = keyStore == null ? null : contextSslConfigurationProvider.createTrustManager(keyStore);
                        if (result != null) {
                            Timber.v("");
                            SSLContext sslContext = SSLContext.getInstance("TLS");
                            // No key managers are supplied. The only trust manager is the one
                            // built from the resource's certificates.
                            sslContext.init(null, new TrustManager[]{(X509TrustManager) result}, new SecureRandom());
                            Timber.v("");
                            result = new PrenlySSLConfiguration(sslContext, (X509TrustManager) result);
                        }
                    }
                } catch (Throwable th) {
                    // Any throwable from reading, key store setup or SSLContext creation becomes a
                    // failure value instead of escaping.
                    result = ResultKt.createFailure(th);
                }
                if (result instanceof Result.Failure) {
                    Timber.Forest logger2 = Timber.Forest;
                    Object[] objArr2 = new Object[0];
                    logger2.getClass();
                    Timber.e("", objArr2);
                }
                // Callers get null for failures, which are also logged as errors, as well as for
                // the empty and null cases above.
                return (PrenlySSLConfiguration) (result instanceof Result.Failure ? null : result);
            case 2:
                int count = this.number;
                String serialName = (String) this.value;
                EnumDescriptor enumDescriptor = (EnumDescriptor) this.owner;
                // A negative count throws NegativeArraySizeException, and a count of zero returns
                // an empty array.
                SerialDescriptor[] descriptors = new SerialDescriptor[count];
                for (int index = 0; index < count; index++) {
                    // Each name joins the serial name and the element name with a dot, so serial
                    // name Color and element RED give Color.RED. Every descriptor is an object
                    // kind with no children and an empty builder block.
                    descriptors[index] = SerialDescriptorsKt.buildSerialDescriptor(serialName + '.' + enumDescriptor.getElementName(index), StructureKind.OBJECT.INSTANCE, new SerialDescriptor[0], builder -> kotlin.Unit.INSTANCE);
                }
                return descriptors;
            // Handles kind 3 and any other kind not listed above.
            default:
                int articleId = this.number;
                SharingApi sharingApi = (SharingApi) this.owner;
                RpcClient client = sharingApi.client;
                client.getClass();
                String issueUid = (String) this.value;
                HashMap params = new HashMap<>();
                params.put("issue_uid", issueUid);
                // articleId is boxed to an Integer inside the parameter map.
                params.put("article_id", articleId);
                return client.call(new RpcRequest("Sharing.shareArticle", params, 1), false);
        }
    }
}
