package unnamed;

public final class ElementWrapper extends ElementHolder implements ElementProvider {
    
    @Override
    public final Element getElement() {
        return element;
    }

    public ElementWrapper(Element element) {
        super(element);
    }

    @Override
    public final Object clone() {
        return copy();
    }
}
