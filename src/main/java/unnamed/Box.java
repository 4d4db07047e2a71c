package unnamed;

import java.nio.ByteBuffer;

/** A box of a media file: where its content lies in the source it was parsed from. */
public abstract class Box {
    public SeekableBuffer dataSource;
    public long startOffset;
    public long endOffset;
    public ParseContext parseContext;

    public abstract void parse(SeekableBuffer source, ByteBuffer header, long contentSize, ParseContext context);

    public abstract void parseBody(SeekableBuffer source, long contentSize, ParseContext context);

    public abstract String getBoxType();
}
