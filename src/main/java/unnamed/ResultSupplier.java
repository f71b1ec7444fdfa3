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
import kotlin.ResultKt;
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

    public ResultSupplier(jK0 jk0, String str, int i) {
        this.kind = 3;
        this.owner = jk0;
        this.value = str;
        this.number = i;
    }

    public ResultSupplier(int i, String str, UN un) {
        this.kind = 2;
        this.number = i;
        this.value = str;
        this.owner = un;
    }

    @Override
    public final Object invoke() {
        Object valueOf;
        switch (this.kind) {
            case 0:
                return new z6((String) this.value, ((L6) this.owner).e(), this.number);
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
                if (gX0.a(valueOf) != null) {
                    Timber.Forest logger2 = Timber.Forest;
                    Object[] objArr2 = new Object[0];
                    logger2.getClass();
                    Timber.e("", objArr2);
                }
                return (PrenlySSLConfiguration) (valueOf instanceof eX0 ? null : valueOf);
            case 2:
                int i2 = this.number;
                String str2 = (String) this.value;
                UN un = (UN) this.owner;
                p31[] p31VarArr = new p31[i2];
                for (int i3 = 0; i3 < i2; i3++) {
                    p31VarArr[i3] = Fl1.p(str2 + '.' + un.e[i3], Ac1.m, new p31[0]);
                }
                return p31VarArr;
            default:
                int i4 = this.number;
                jK0 jk0 = (jK0) this.owner;
                Cd0 client = jk0.i;
                client.getClass();
                String str3 = (String) this.value;
                HashMap hashMap = new HashMap<>();
                hashMap.put("issue_uid", str3);
                hashMap.put("article_id", i4);
                return client.a(new Ia0("Sharing.shareArticle", hashMap, 1), false);
        }
    }
}
