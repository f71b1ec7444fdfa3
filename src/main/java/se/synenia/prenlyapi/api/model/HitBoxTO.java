/*
 * Holds one rectangle marking where a matched word lies: a type label, the word, and left, top,
 * width and height as doubles. Jackson builds it through the empty constructor, or code can build
 * it directly through the full constructor.
 */
package se.synenia.prenlyapi.api.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Objects;

@JsonIgnoreProperties(ignoreUnknown = true)
public class HitBoxTO {
    @JsonProperty("type")
    private String type;

    @JsonProperty("word")
    private String word;

    @JsonProperty("left")
    private double left;

    @JsonProperty("top")
    private double top;

    @JsonProperty("width")
    private double width;

    @JsonProperty("height")
    private double height;

    /**
     * Jackson needs this constructor; after calling it with no arguments, it fills the private
     * fields through their annotations.
     */
    public HitBoxTO() {
    }

    public HitBoxTO(String type, String word, double left, double top, double width, double height) {
        this.type = type;
        this.word = word;
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        HitBoxTO hitBoxTO = (HitBoxTO)o;
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0. This matches
        // the boxed Double hashing in hashCode, so for example two boxes with left = NaN are equal
        // and hash alike.
        return Double.compare(hitBoxTO.left, left) == 0 &&
            Double.compare(hitBoxTO.top, top) == 0 &&
            Double.compare(hitBoxTO.width, width) == 0 &&
            Double.compare(hitBoxTO.height, height) == 0 &&
            Objects.equals(type, hitBoxTO.type) &&
            Objects.equals(word, hitBoxTO.word);
    }

    public double getHeight() {
        return height;
    }

    public double getLeft() {
        return left;
    }

    public double getTop() {
        return top;
    }

    public String getType() {
        return type;
    }

    public double getWidth() {
        return width;
    }

    public String getWord() {
        return word;
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, word, left, top, width, height);
    }
}
