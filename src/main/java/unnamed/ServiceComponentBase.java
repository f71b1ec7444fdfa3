package unnamed;

public abstract class ServiceComponentBase extends gD1 {
    public ServiceComponentBase(VE1 service) {
        super(service);
    }

    @Override
    public final void l2() {
        IE1 component = ((VE1) this.a).j;
        VE1.f(component);
        component.l2();
    }

    public final JF1 getCheckedS() {
        JF1 component = ((VE1) this.a).s;
        VE1.c(component);
        return component;
    }

    public final UG1 getCheckedO() {
        UG1 component = ((VE1) this.a).o;
        VE1.c(component);
        return component;
    }

    public final CH1 getCheckedK() {
        CH1 component = ((VE1) this.a).k;
        VE1.c(component);
        return component;
    }
}
