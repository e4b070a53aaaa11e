package extractor;

public interface Extractor {
    SeekResult seek(ExtractorInput input, long targetSample);
}
