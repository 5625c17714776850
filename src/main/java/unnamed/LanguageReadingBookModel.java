/*
 * Holds one book entry for a language-reading list: an id, optional title, content and image URL,
 * a download state and a language code. Equality and hashing cover all six fields. DIFF_CALLBACK
 * lets a RecyclerView list diff decide item identity by full equality and content changes by
 * download state alone. A default-argument constructor chain fills masked arguments, and the
 * shared EMPTY instance is built through it.
 */
package unnamed;

import androidx.recyclerview.widget.DiffUtil;

import java.util.Objects;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.random.RandomKt;

public final class LanguageReadingBookModel {
    public final int id;
    public final String title;
    public final String content;
    public final String imgUrl;
    /**
     * The only non-final field, so changing it after construction changes what equals and hashCode
     * return for this book.
     */
    public ItemStatus downloadState;
    public final String langCode;
    public final ItemStatus getDownloadState() {
        return this.downloadState;
    }

    /**
     * Mask 28 is 16 + 8 + 4. Bits 1 and 2 are clear, so id stays -1 and title stays as given.
     * Content and imgUrl become null, and the null download state is replaced by Idle(-1), which
     * lets it pass the non-null check.
     */
    public static final LanguageReadingBookModel EMPTY = new  LanguageReadingBookModel(
            -1, "m_rec", null, null, (ItemStatus)null, "", 28, (DefaultConstructorMarker)null
    );
    public static final LanguageReadingBookModel.Companion Companion = new LanguageReadingBookModel.Companion();

    public LanguageReadingBookModel(int id, String title, String content, String imgUrl, ItemStatus downloadState, String langCode) {
        // Only downloadState and langCode must be non-null; title, content and imgUrl may be null.
        Objects.requireNonNull(downloadState);
        Objects.requireNonNull(langCode);
        this.id = id;
        this.title = title;
        this.content = content;
        this.imgUrl = imgUrl;
        this.downloadState = downloadState;
        this.langCode = langCode;
    }

    // Each set bit of mask replaces the matching argument with its default value.
    public LanguageReadingBookModel(int id, String title, String content, String imgUrl, ItemStatus downloadState, String langCode, int mask, DefaultConstructorMarker marker) {
        // Bit 1 swaps id for a number from a new Random seeded with 10, so each defaulted id comes
        // from the same seed. The remaining bits are resolved by the private constructor.
        this((mask & 1) != 0 ? RandomKt.Random(10).nextInt() : id, title, content, imgUrl, downloadState, langCode, mask);
    }

    private LanguageReadingBookModel(int id, String title, String content, String imgUrl, ItemStatus downloadState, String langCode, int mask) {
        // Bits 2, 4 and 8 null out title, content and imgUrl. Bit 16 builds an Idle state from the
        // id already resolved in the previous step.
        this(id, (mask & 2) != 0 ? null : title, (mask & 4) != 0 ? null : content, (mask & 8) != 0 ? null : imgUrl,
                (mask & 16) != 0 ? new ItemStatus.Idle(id) : downloadState, langCode);
    }

    /**
     * Both this and Companion.getEmpty return the one shared EMPTY instance.
     */
    public static final LanguageReadingBookModel getEmpty() {
        return EMPTY;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof LanguageReadingBookModel)) {
            return false;
        } else {
            LanguageReadingBookModel book = (LanguageReadingBookModel)other;
            if (this.id != book.id) {
                return false;
            } else if (!Intrinsics.areEqual(this.title, book.title)) {
                return false;
            } else if (!Intrinsics.areEqual(this.content, book.content)) {
                return false;
            } else if (!Intrinsics.areEqual(this.imgUrl, book.imgUrl)) {
                return false;
            } else if (!Intrinsics.areEqual(this.downloadState, book.downloadState)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.langCode, book.langCode);
            }
        }
    }

    @Override
    public int hashCode() {
        // Combines the fields with multiplier 31 in equals order. A null string contributes 0, so
        // this stays consistent with Intrinsics.areEqual on nulls.
        int hash = Integer.hashCode(this.id);
        int result = hash * 31;
        String text = this.title;
        int imgUrlHash = 0;
        if (text == null) {
            hash = 0;
        } else {
            hash = text.hashCode();
        }

        result = (result + hash) * 31;
        text = this.content;
        if (text == null) {
            hash = 0;
        } else {
            hash = text.hashCode();
        }

        hash = (result + hash) * 31;
        text = this.imgUrl;
        if (text != null) {
            imgUrlHash = text.hashCode();
        }

        // The constructor rejects null for these last two fields, so they are hashed without a
        // null check.
        return ((hash + imgUrlHash) * 31 + this.downloadState.hashCode()) * 31 + this.langCode.hashCode();
    }

    @Override
    public String toString() {
        int id = this.id;
        String title = this.title;
        String content = this.content;
        String imgUrl = this.imgUrl;
        ItemStatus downloadState = this.downloadState;
        String langCode = this.langCode;
        return "LanguageReadingBookModel(id=" + id + ", title=" + title + ", content=" + content + ", imgUrl=" + imgUrl + ", downloadState=" + downloadState + ", langCode=" + langCode + ")";
    }

    public static final class Companion {
        public Companion() {
        }



        public final LanguageReadingBookModel getEmpty() {
            return LanguageReadingBookModel.getEmpty();
        }
    }

    /**
     * areContentsTheSame compares only the download states of two books, and areItemsTheSame
     * compares the whole book through equals.
     */
    public static final DiffUtil.ItemCallback DIFF_CALLBACK = new DiffUtil.ItemCallback() {

        @Override
        public boolean areContentsTheSame(Object oldItem, Object newItem) {
            return sameDownloadState((LanguageReadingBookModel) oldItem, (LanguageReadingBookModel) newItem);
        }

        @Override
        public boolean areItemsTheSame(Object oldItem, Object newItem) {
            return sameBook((LanguageReadingBookModel) oldItem, (LanguageReadingBookModel) newItem);
        }

        public boolean sameBook(LanguageReadingBookModel li, LanguageReadingBookModel lj) {
            Objects.requireNonNull(li);
            Objects.requireNonNull(lj);
            // areEqual falls through to equals, so all six fields must match for the items to
            // count as the same.
            return Intrinsics.areEqual(li, lj);
        }

        public boolean sameDownloadState(LanguageReadingBookModel li, LanguageReadingBookModel lj) {
            Objects.requireNonNull(li);
            Objects.requireNonNull(lj);
            // Compares with ItemStatus equality, so two different books with equal states count as
            // having the same contents.
            return Intrinsics.areEqual(li.getDownloadState(), lj.getDownloadState());
        }
    };
}
