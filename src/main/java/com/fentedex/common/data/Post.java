/*
 * Holds one social post as a data object that travels two ways: as JSON through Gson, and between
 * Android components as a Parcelable. Fields marked with serialize and deserialize off stay out of
 * JSON and travel only through the parcel. Those include the local upload state such as file
 * paths, upload tasks, progress and the chosen TribesBean, while tribeId, hashtags, images and the
 * video data go both ways. Post writes its nested Hashtag, UploadTask, Image and PreSource
 * objects, and reads them back, in one fixed sequence that both sides must share. equals and
 * hashCode rely on one common set of fields, and clone gives a shallow copy.
 */
package com.fentedex.common.data;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringDef;

import com.google.gson.annotations.Expose;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public class Post implements Parcelable, Cloneable {

    @StringDef({TEXT, PHOTO, VIDEO, LINK, REPOST})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
    }

    /**
     * 1. A text post
     * 2. A photo post
     * 3. A video post
     * 4. A link post
     * 5. A re-post of Post
     */

    public static final String TEXT = "1";
    public static final String PHOTO = "2";
    public static final String VIDEO = "3";
    public static final String LINK = "4";
    public static final String REPOST = "5";
    @Expose(serialize = false, deserialize = false)
    public boolean containCapture;
    /**
     * equals compares this with Float.compare, so 0.0 and -0.0 count as different while NaN equals
     * NaN.
     */
    @Expose(serialize = false, deserialize = false)
    public float progress;
    @Expose(serialize = false, deserialize = false)
    public List<UploadTask> uploadTask;

    @Expose(serialize = false, deserialize = false)
    public String id;
    @Expose
    public PreSource preSource;
    @Expose(serialize = false, deserialize = false)
    public String postId;
    @Expose(serialize = false, deserialize = false)
    @Nullable
    public List<String> imagePaths;
    @Expose
    public String type;
    @Expose
    public String tribeId;
    @Expose
    public String text;
    @Expose
    public String backgroudPic;
    @Expose
    public String link;
    @Expose
    public List<Hashtag> hashtags;
    @Expose
    public Location location;
    @Expose
    public List<Image> images;
    @Expose
    public List<String> videos;
    @Expose
    public List<String>  thumnails;
    /**
     * A new Post starts at 1, and Gson keeps that value when the JSON lacks the key, because it
     * builds Post through the no-argument constructor.
     */
    @Expose
    public int viewPolicy = 1;

    @Expose(serialize = false, deserialize = false)
    public TribesBean tribesBean;
    @Expose(serialize = false, deserialize = false)
    @Nullable
    public List<String> videosPath;

    /**
     * Parcelled with writeList, which tags each element with its type, and read back with
     * readArrayList, so the elements come back as Long objects.
     */
    @Expose
    public List<Long> videoSizes;
    @Expose
    public List<Long> videoDurations;


    /**
     * Android needs this to rebuild a Post from a Parcel; it delegates to the Parcel constructor,
     * and newArray only allocates an empty array of the given size.
     */
    public static final Creator<Post> CREATOR = new Creator<Post>() {
        @Override
        public Post createFromParcel(Parcel in) {
            return new Post(in);
        }

        @Override
        public Post[] newArray(int size) {
            return new Post[size];
        }
    };

    /**
     * Compares fifteen fields: progress and viewPolicy by value, the rest null-safely with equals.
     * postId, tribeId, videos, uploadTask, containCapture, preSource and tribesBean take no part,
     * so posts that differ only there are equal. Hashtag and Image do not override equals, so
     * their list entries match only when they are the same objects.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass rather than instanceof means a subclass instance never equals a plain Post.
        if (o == null || getClass() != o.getClass()) return false;

        Post post = (Post) o;

        if (Float.compare(post.progress, progress) != 0) return false;
        if (viewPolicy != post.viewPolicy) return false;
        if (id != null ? !id.equals(post.id) : post.id != null) return false;
        if (imagePaths != null ? !imagePaths.equals(post.imagePaths) : post.imagePaths != null)
            return false;
        if (type != null ? !type.equals(post.type) : post.type != null) return false;
        if (text != null ? !text.equals(post.text) : post.text != null) return false;
        if (backgroudPic != null ? !backgroudPic.equals(post.backgroudPic) : post.backgroudPic != null)
            return false;
        if (link != null ? !link.equals(post.link) : post.link != null) return false;
        if (hashtags != null ? !hashtags.equals(post.hashtags) : post.hashtags != null)
            return false;
        if (location != null ? !location.equals(post.location) : post.location != null)
            return false;
        if (images != null ? !images.equals(post.images) : post.images != null) return false;
        if (videosPath != null ? !videosPath.equals(post.videosPath) : post.videosPath != null)
            return false;
        if (thumnails != null ? !thumnails.equals(post.thumnails) : post.thumnails != null)
            return false;
        if (videoSizes != null ? !videoSizes.equals(post.videoSizes) : post.videoSizes != null)
            return false;
        return videoDurations != null ? videoDurations.equals(post.videoDurations) : post.videoDurations == null;

    }

    /**
     * Mixes the same fifteen fields as equals in a multiply-by-31 chain, so equal posts always get
     * equal hashes; a null field adds 0.
     */
    @Override
    public int hashCode() {
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (imagePaths != null ? imagePaths.hashCode() : 0);
        // Both 0.0 and -0.0 add 0 here, since -0.0f != +0.0f is false; any other value adds its
        // float bits.
        result = 31 * result + (progress != +0.0f ? Float.floatToIntBits(progress) : 0);
        result = 31 * result + (type != null ? type.hashCode() : 0);
        result = 31 * result + (text != null ? text.hashCode() : 0);
        result = 31 * result + (backgroudPic != null ? backgroudPic.hashCode() : 0);
        result = 31 * result + (link != null ? link.hashCode() : 0);
        result = 31 * result + (hashtags != null ? hashtags.hashCode() : 0);
        result = 31 * result + (location != null ? location.hashCode() : 0);
        result = 31 * result + viewPolicy;
        result = 31 * result + (images != null ? images.hashCode() : 0);
        result = 31 * result + (videosPath != null ? videosPath.hashCode() : 0);
        result = 31 * result + (thumnails != null ? thumnails.hashCode() : 0);
        result = 31 * result + (videoSizes != null ? videoSizes.hashCode() : 0);
        result = 31 * result + (videoDurations != null ? videoDurations.hashCode() : 0);
        return result;
    }

    /**
     * super.clone copies each field as it is, so the copy shares every list, the Location, the
     * PreSource and the TribesBean with the original, and a list changed through one shows in the
     * other.
     */
    @Override
    @NonNull
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public Post() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; adding, removing or moving a
     * field on only one side shifts every later read.
     */
    public Post(Parcel in) {
        id = in.readString();
        postId = in.readString();
        // Travels as one byte, and any non-zero value reads as true.
        containCapture = in.readByte() != 0;
        // Typed lists carry only the elements' own fields, without class names, so each read must
        // pass the matching CREATOR.
        uploadTask = in.createTypedArrayList(UploadTask.CREATOR);
        imagePaths = in.createStringArrayList();
        videosPath = in.createStringArrayList();
        progress = in.readFloat();
        // Nested parcelables are read with their own class's loader so the Parcel can find their
        // CREATOR.
        tribesBean = in.readParcelable(TribesBean.class.getClassLoader());
        type = in.readString();
        text = in.readString();
        backgroudPic = in.readString();
        link = in.readString();
        hashtags = in.createTypedArrayList(Hashtag.CREATOR);
        location = in.readParcelable(Location.class.getClassLoader());
        viewPolicy = in.readInt();
        images = in.createTypedArrayList(Image.CREATOR);
        videos = in.createStringArrayList();
        thumnails = in.createStringArrayList();
        tribeId = in.readString();
        preSource = in.readParcelable(PreSource.class.getClassLoader());
        videoSizes = in.readArrayList(Long.class.getClassLoader());
        videoDurations = in.readArrayList(Long.class.getClassLoader());
    }

    /**
     * Writes the layout the Parcel constructor reads, so the two methods must change together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(postId);
        dest.writeByte((byte) (containCapture ? 1 : 0));
        dest.writeTypedList(uploadTask);
        dest.writeStringList(imagePaths);
        dest.writeStringList(videosPath);
        dest.writeFloat(progress);
        dest.writeParcelable(tribesBean, flags);
        dest.writeString(type);
        dest.writeString(text);
        dest.writeString(backgroudPic);
        dest.writeString(link);
        dest.writeTypedList(hashtags);
        dest.writeParcelable(location, flags);
        dest.writeInt(viewPolicy);
        dest.writeTypedList(images);
        dest.writeStringList(videos);
        dest.writeStringList(thumnails);
        dest.writeString(tribeId);
        dest.writeParcelable(preSource, flags);
        dest.writeList(videoSizes);
        dest.writeList(videoDurations);
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Text for logs only; it leaves out several fields such as postId, tribeId and preSource.
     */
    @Override
    public String toString() {
        return "Post{" +
                "id='" + id + '\'' +
                ", uploadTask=" + uploadTask +
                ", imagePaths=" + imagePaths +
                ", progress=" + progress +
                ", type='" + type + '\'' +
                ", text='" + text + '\'' +
                ", backgroudPic='" + backgroudPic + '\'' +
                ", link='" + link + '\'' +
                ", hashtags=" + hashtags +
                ", location='" + location + '\'' +
                ", viewPolicy=" + viewPolicy +
                ", images=" + images +
                ", videos=" + videosPath +
                ", thumnails=" + thumnails +
                ", videoSizes=" + videoSizes +
                ", videoDurations=" + videoDurations +
                '}';
    }

    /**
     * One hashtag tied to a post; header is kept out of JSON but is still parcelled.
     */
    public static class Hashtag implements Parcelable {


        public static final Creator<Hashtag> CREATOR = new Creator<Hashtag>() {
            @Override
            public Hashtag createFromParcel(Parcel in) {
                return new Hashtag(in);
            }

            @Override
            public Hashtag[] newArray(int size) {
                return new Hashtag[size];
            }
        };

        @Override
        public String toString() {
            return "Hashtag{" +
                    "id='" + id + '\'' +
                    ", header='" + header + '\'' +
                    ", text='" + hashtag + '\'' +
                    ", name='" + name + '\'' +
                    ", start=" + start +
                    ", length=" + length +
                    '}';
        }

        @Expose
        public String id;
        @Expose(deserialize = false, serialize = false)
        public String header;
        @Expose
        public String hashtag;
        @Expose
        public String name;
        @Expose
        public int start;
        @Expose
        public int length;
        @Expose
        public String type;
        @Expose
        public String bizType;

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Must match the Hashtag(Parcel) constructor: four strings, then start and length as ints,
         * then type and bizType.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(header);
            dest.writeString(hashtag);
            dest.writeString(name);
            dest.writeInt(start);
            dest.writeInt(length);
            dest.writeString(type);
            dest.writeString(bizType);
        }

        public Hashtag(Parcel in) {
            id = in.readString();
            header = in.readString();
            hashtag = in.readString();
            name = in.readString();
            start = in.readInt();
            length = in.readInt();
            type = in.readString();
            bizType = in.readString();
        }

        public Hashtag() {

        }

    }

    public static class UploadTask implements Parcelable {

        public String filePath;
        public float progress;

        public static final Creator<UploadTask> CREATOR = new Creator<UploadTask>() {
            @Override
            public UploadTask createFromParcel(Parcel in) {
                return new UploadTask(in);
            }

            @Override
            public UploadTask[] newArray(int size) {
                return new UploadTask[size];
            }
        };

        /**
         * filePath first, then progress, matching the read order in the Parcel constructor.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(filePath);
            dest.writeFloat(progress);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public UploadTask() {

        }

        public UploadTask(Parcel in) {
            filePath = in.readString();
            progress = in.readFloat();
        }
    }

    /**
     * Width and height are kept as strings just as they arrive, with no parsing.
     */
    public static class Image implements Parcelable {

        @Expose
        public String image;
        @Expose
        public String width;
        @Expose
        public String height;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(image);
            dest.writeString(width);
            dest.writeString(height);
        }

        public Image() {
        }

        public Image(Parcel in) {
            image = in.readString();
            width = in.readString();
            height = in.readString();
        }

        public static final Creator<Image> CREATOR = new Creator<Image>() {
            @Override
            public Image createFromParcel(Parcel in) {
                return new Image(in);
            }

            @Override
            public Image[] newArray(int size) {
                return new Image[size];
            }
        };



    }

    /**
     * Sent in both JSON and the parcel; the id is written before contentType on both sides.
     */
    public static class PreSource implements Parcelable {

        @Expose
        public String id;
        @Expose
        public int contentType;


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeInt(contentType);
        }

        public PreSource(Parcel in) {
            id = in.readString();
            contentType = in.readInt();
        }

        public PreSource() {
        }

        public static final Creator<PreSource> CREATOR = new Creator<PreSource>() {
            @Override
            public PreSource createFromParcel(Parcel in) {
                return new PreSource(in);
            }

            @Override
            public PreSource[] newArray(int size) {
                return new PreSource[size];
            }
        };

    }
}
