package unnamed;

public enum SignatureEncoding {
    IEEE_P1363,
    DER
}
