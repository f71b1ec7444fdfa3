package unnamed;

/**
 * Whether the lines read so far are inside a PEM certificate.
 */
public class CertificateMarker {
    public boolean inCertificate;
}
