package unnamed;

import java.util.List;

public final class ProtoListFieldSchema extends LA1 {
    @Override
    public final void a(long j, Object obj) {
        gy1 list = (gy1) (eA1) jD1.g(j, obj);
        if (list.a) {
            list.a = false;
        }
    }

    @Override
    public final void b(long j, Object obj, Object obj2) {
        eA1 list = (eA1) jD1.g(j, obj);
        List other = (eA1) jD1.g(j, obj2);
        int size = list.size();
        int size2 = other.size();
        if (size > 0 && size2 > 0) {
            if (!((gy1) list).a) {
                list = list.k(size2 + size);
            }
            list.addAll(other);
        }
        jD1.k(j, obj, size > 0 ? list : other);
    }
}
