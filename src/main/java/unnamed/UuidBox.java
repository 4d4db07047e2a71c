package unnamed;

import java.nio.ByteBuffer;

/**
 * A {@link Box} identified by its type name whose contents are skipped when parsed.
 */
public class UuidBox extends Box implements BoxVisitor {

    public boolean hasUuid;
    public String boxType;

    /**
     * Construct a {@code UuidBox} with a given box type.
     *
     * @param boxType the type of this box.
     */
    public UuidBox(String boxType) {
        this.boxType = boxType;
    }

    @Override
    public final void parse(SeekableBuffer source, ByteBuffer header, long contentSize, ParseContext context) {
        // hasUuid is set only when exactly 16 header bytes remain.
        this.hasUuid = header.remaining() == 16;
        parseBody(source, contentSize, context);
    }

    @Override
    public final void parseBody(SeekableBuffer source, long contentSize, ParseContext context) {
        // The body is never read here; only its source and byte span are recorded for later use.
        this.dataSource = source;
        this.startOffset  = source.position();
        // Skips the content, so the source ends up positioned just past this box.
        source.seek(source.position() + contentSize);
        this.endOffset = source.position();
        this.parseContext = context;
    }

    @Override
    public final String getBoxType() {
        return this.boxType;
    }

    @Override
    public final void visit(BoxHandler handler) {
    }
}
