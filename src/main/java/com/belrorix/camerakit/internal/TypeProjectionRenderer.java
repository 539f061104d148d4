/*
 * Renders one type argument as text. A null variance gives the star projection "*"; otherwise the
 * argument's type is rendered and prefixed with its variance keyword.
 */
package com.belrorix.camerakit.internal;

public final class TypeProjectionRenderer extends LambdaBase implements Function12 {
    public final RenderableType owner;

    public TypeProjectionRenderer(RenderableType renderableType) {
        super(1);
        this.owner = renderableType;
    }

    @Override
    public final Object invoke(Object obj) {
        TypeArgument argument = (TypeArgument) obj;
        Preconditions2.checkParameterNotNull(argument, "it");
        ProjectionVariance variance = argument.variance;
        if (variance == null) {
            return "*";
        }
        RenderableType type = argument.type;
        // Only a RenderableType renders itself; any other type, or a null render result, falls
        // back to String.valueOf, so a null type becomes "null".
        if (!(type instanceof RenderableType)) {
            type = null;
        }
        String rendered = type != null ? type.render(true) : null;
        if (rendered == null) {
            rendered = String.valueOf(argument.type);
        }
        // Example: an argument with variance IN whose type renders as "String" yields "in String";
        // OUT gives "out String", and INVARIANT gives just "String".
        switch (variance) {
            case INVARIANT:
                return rendered;
            case IN: {
                StringBuilder sb = new StringBuilder();
                sb.append("in");
                sb.append(' ');
                sb.append(rendered);
                return sb.toString();
            }
            case OUT: {
                StringBuilder sb2 = new StringBuilder();
                sb2.append("out");
                sb2.append(' ');
                sb2.append(rendered);
                return sb2.toString();
            }
            default:
                throw new UnhandledBranchException();
        }
    }
}
