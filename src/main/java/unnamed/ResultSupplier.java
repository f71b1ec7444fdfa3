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

    public ResultSupplier(int i, int i2, Object obj, Object obj2) {
        this.kind = i2;
        this.value = obj;
        this.owner = obj2;
        this.number = i;
    }

    public ResultSupplier(SharingApi sharingApi, String str, int i) {
        this.kind = 3;
        this.owner = sharingApi;
        this.value = str;
        this.number = i;
    }

    public ResultSupplier(int i, String str, EnumDescriptor enumDescriptor) {
        this.kind = 2;
        this.number = i;
        this.value = str;
        this.owner = enumDescriptor;
    }

    @Override
    public final Object invoke() {
        Object valueOf;
        switch (this.kind) {
            case 0:
                return new AndroidQuery((String) this.value, this.owner, this.number);
            case 1:
                // Builds an SSL configuration that trusts the certificates stored in a raw resource.
                int i = this.number;
                Object obj = this.owner;
                InputStream openRawResource = ((Context) obj).getResources().openRawResource(i);
                Intrinsics.checkNotNullExpressionValue(openRawResource, "openRawResource(...)");
                ContextSslConfigurationProvider contextSslConfigurationProvider = (ContextSslConfigurationProvider) this.value;
                contextSslConfigurationProvider.getClass();
                try {
                    Timber.Forest logger = Timber.Forest;
                    Object[] objArr = new Object[0];
                    logger.getClass();
                    Timber.v("", objArr);
                    Collection collection = (Collection) contextSslConfigurationProvider.readCertificates(openRawResource);
                    if (collection.isEmpty()) {
                        Timber.w("");
                        valueOf = null;
                    } else {
                        KeyStore c = contextSslConfigurationProvider.createKeyStore(collection);
                        valueOf = c == null ? null : contextSslConfigurationProvider.createTrustManager(c);
                        if (valueOf != null) {
                            Timber.v("");
                            SSLContext sSLContext = SSLContext.getInstance("TLS");
                            sSLContext.init(null, new TrustManager[]{(X509TrustManager) valueOf}, new SecureRandom());
                            Timber.v("");
                            valueOf = new PrenlySSLConfiguration(sSLContext, (X509TrustManager) valueOf);
                        }
                    }
                } catch (Throwable th) {
                    valueOf = ResultKt.createFailure(th);
                }
                if (valueOf instanceof Result.Failure) {
                    Timber.Forest logger2 = Timber.Forest;
                    Object[] objArr2 = new Object[0];
                    logger2.getClass();
                    Timber.e("", objArr2);
                }
                return (PrenlySSLConfiguration) (valueOf instanceof Result.Failure ? null : valueOf);
            case 2:
                int i2 = this.number;
                String str2 = (String) this.value;
                EnumDescriptor enumDescriptor = (EnumDescriptor) this.owner;
                SerialDescriptor[] descriptors = new SerialDescriptor[i2];
                for (int i3 = 0; i3 < i2; i3++) {
                    descriptors[i3] = SerialDescriptorsKt.buildSerialDescriptor(str2 + '.' + enumDescriptor.getElementName(i3), StructureKind.OBJECT.INSTANCE, new SerialDescriptor[0], builder -> kotlin.Unit.INSTANCE);
                }
                return descriptors;
            default:
                int i4 = this.number;
                SharingApi sharingApi = (SharingApi) this.owner;
                RpcClient client = sharingApi.client;
                client.getClass();
                String str3 = (String) this.value;
                HashMap hashMap = new HashMap<>();
                hashMap.put("issue_uid", str3);
                hashMap.put("article_id", i4);
                return client.call(new RpcRequest("Sharing.shareArticle", hashMap, 1), false);
        }
    }
}
