/*
 * Maps each vocabulary category id to the resources a screen needs for it: a name string, a
 * drawable, a menu item id, a tint value and an analytics event name. CategoryRegistry, reached
 * through the static Companion, builds that table on demand and answers lookups by id. Hero images
 * and icons are not in the table. getHeroRes and getIconRes select them from a category's name
 * string resource, so callers first fetch a CategoryResources and pass its getNameRes(). Colour
 * pairs come from the fixed TINT_PAIRS list, chosen by category id modulo its size, independently
 * of the table.
 */
package unnamed;

import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Holds only static members and nested types and carries no instance state of its own.
 */
public abstract class CategoryCatalog {
   /**
    * Shared registry created once at class load; the null argument goes to the marker constructor,
    * which ignores it.
    */
   public static final CategoryRegistry Companion = new CategoryRegistry(null);
   // Container colour paired with its content colour, picked per category by index.
   public static final List TINT_PAIRS = CollectionsKt.listOf(new Pair[]{TuplesKt.to(ColorIds.ds_primary_container, ColorIds.ds_primary), TuplesKt.to(ColorIds.ds_tint_blue_container, ColorIds.ds_tint_blue), TuplesKt.to(ColorIds.ds_success_container, ColorIds.ds_success), TuplesKt.to(ColorIds.ds_streak_container, ColorIds.ds_tint_orange), TuplesKt.to(ColorIds.ds_error_container, ColorIds.ds_error_text), TuplesKt.to(ColorIds.ds_tint_teal_container, ColorIds.ds_tint_teal)});

   /**
    * getTintPair indexes this list by position, so reordering or adding pairs changes the colours
    * of every category. With six pairs, ids 1 and 7 share the same pair.
    */
   public static final List getTintPairs() {
      return TINT_PAIRS;
   }

   /**
    * Stateless lookup object whose methods derive every answer from constants, so one instance can
    * serve all callers and threads.
    */
   public static final class CategoryRegistry {
      public CategoryRegistry() {
      }

      /**
       * Delegates to the no-argument constructor; the marker parameter only gives this overload a
       * distinct signature and is never read.
       */
      public CategoryRegistry(DefaultConstructorMarker marker) {
         this();
      }

      /**
       * Builds a new read-only map on every call, with 32 entries whose keys match each entry's
       * categoryId. Ids are not contiguous: 5, 9, 18, 31, 33, 36 to 39, 41 and 42 have no entry.
       * Kotlin's mapOf keeps declaration order, so iteration yields categories in the order
       * written below. Every entry passes the same tint value, so this field does not tell
       * categories apart; per-id variation comes from getTintPair.
       */
      public final Map getCategories() {
         // A new category needs matching branches in getHeroRes and getIconRes, keyed by the same
         // name string resource. Without them the hero lookup returns null and the icon falls back
         // to the book drawable.
         return MapsKt.mapOf(TuplesKt.to(1, new CategoryCatalog.CategoryResources(1, StringResources.category_travel, DrawableRes.category_travel, ResourceIds2.menu_travel, -65536, "home_travel_clicked")), TuplesKt.to(2, new CategoryCatalog.CategoryResources(2, StringResources.category_internet, DrawableRes.category_internet, ResourceIds2.menu_internet, -65536, "home_internet_clicked")), TuplesKt.to(3, new CategoryCatalog.CategoryResources(3, StringResources.category_communication, DrawableRes.category_communication, ResourceIds2.menu_communication, -65536, "home_communication_clicked")), TuplesKt.to(4, new CategoryCatalog.CategoryResources(4, StringResources.category_sports, DrawableRes.category_sport, ResourceIds2.menu_sport, -65536, "home_sports_clicked")), TuplesKt.to(6, new CategoryCatalog.CategoryResources(6, StringResources.category_accessories, DrawableRes.category_accessories, ResourceIds2.menu_accessories, -65536, "home_accessories_clicked")), TuplesKt.to(7, new CategoryCatalog.CategoryResources(7, StringResources.category_transport, DrawableRes.category_transport, ResourceIds2.menu_transport, -65536, "home_transport_clicked")), TuplesKt.to(8, new CategoryCatalog.CategoryResources(8, StringResources.category_adjectives, DrawableRes.category_adjectives, ResourceIds2.menu_adjectives, -65536, "home_adjectives_clicked")), TuplesKt.to(10, new CategoryCatalog.CategoryResources(10, StringResources.category_prepositions, DrawableRes.category_prepositions, ResourceIds2.menu_prepositions, -65536, "home_prepositions_clicked")), TuplesKt.to(11, new CategoryCatalog.CategoryResources(11, StringResources.category_verbs, DrawableRes.category_verbs, ResourceIds2.menu_verbs, -65536, "home_verbs_clicked")), TuplesKt.to(12, new CategoryCatalog.CategoryResources(12, StringResources.category_questions_words, DrawableRes.category_question_words, ResourceIds2.menu_questions_words, -65536, "home_questions_words_clicked")), TuplesKt.to(13, new CategoryCatalog.CategoryResources(13, StringResources.category_feelings, DrawableRes.category_feelings, ResourceIds2.menu_feelings, -65536, "home_feelings_clicked")), TuplesKt.to(14, new CategoryCatalog.CategoryResources(14, StringResources.category_nations, DrawableRes.category_nations, ResourceIds2.menu_nations, -65536, "home_nations_clicked")), TuplesKt.to(15, new CategoryCatalog.CategoryResources(15, StringResources.category_countries, DrawableRes.category_countries, ResourceIds2.menu_countries, -65536, "home_countries_clicked")), TuplesKt.to(16, new CategoryCatalog.CategoryResources(16, StringResources.category_body, DrawableRes.category_body, ResourceIds2.menu_body, -65536, "home_body_clicked")), TuplesKt.to(17, new CategoryCatalog.CategoryResources(17, StringResources.category_weather, DrawableRes.category_weather, ResourceIds2.menu_weather, -65536, "home_weather_clicked")), TuplesKt.to(19, new CategoryCatalog.CategoryResources(19, StringResources.category_clothes, DrawableRes.category_clothes, ResourceIds2.menu_clothes, -65536, "home_clothes_clicked")), TuplesKt.to(20, new CategoryCatalog.CategoryResources(20, StringResources.category_jobs_and_occupations, DrawableRes.category_jobs_and_occupations, ResourceIds2.menu_jobs_and_occupations, -65536, "home_jobs_occupations_clicked")), TuplesKt.to(21, new CategoryCatalog.CategoryResources(21, StringResources.category_animals, DrawableRes.category_animals, ResourceIds2.menu_animals, -65536, "home_animals_clicked")), TuplesKt.to(22, new CategoryCatalog.CategoryResources(22, StringResources.category_foods_and_beverages, DrawableRes.category_foods_and_beverages, ResourceIds2.menu_foods_and_beverages, -65536, "home_foods_beverages_clicked")), TuplesKt.to(23, new CategoryCatalog.CategoryResources(23, StringResources.category_fruits_and_vegetables, DrawableRes.category_fruits_and_vegetables, ResourceIds2.menu_fruits_and_vegetables, -65536, "home_fruits_vegetables_clicked")), TuplesKt.to(24, new CategoryCatalog.CategoryResources(24, StringResources.category_family, DrawableRes.category_family, ResourceIds2.menu_family, -65536, "home_family_clicked")), TuplesKt.to(25, new CategoryCatalog.CategoryResources(25, StringResources.category_calendar, DrawableRes.category_calendar, ResourceIds2.menu_calendar, -65536, "home_calendar_clicked")), TuplesKt.to(26, new CategoryCatalog.CategoryResources(26, StringResources.category_colors, DrawableRes.category_colors, ResourceIds2.menu_colors, -65536, "home_colors_clicked")), TuplesKt.to(27, new CategoryCatalog.CategoryResources(27, StringResources.category_numbers, DrawableRes.category_numbers, ResourceIds2.menu_numbers, -65536, "home_numbers_clicked")), TuplesKt.to(28, new CategoryCatalog.CategoryResources(28, StringResources.category_game_and_toys, DrawableRes.category_game_toys, ResourceIds2.menu_game_and_toys, -65536, "home_games_toys_clicked")), TuplesKt.to(29, new CategoryCatalog.CategoryResources(29, StringResources.category_nature, DrawableRes.category_nature, ResourceIds2.menu_nature, -65536, "home_nature_clicked")), TuplesKt.to(30, new CategoryCatalog.CategoryResources(30, StringResources.category_kitchen_and_cooking, DrawableRes.category_kitchen_and_cooking, ResourceIds2.menu_kitchen_and_cooking, -65536, "home_kitchen_cooking_clicked")), TuplesKt.to(32, new CategoryCatalog.CategoryResources(32, StringResources.category_city_life, DrawableRes.category_city_life, ResourceIds2.menu_city_life, -65536, "home_city_life_clicked")), TuplesKt.to(34, new CategoryCatalog.CategoryResources(34, StringResources.category_hobbies, DrawableRes.category_hobbies, ResourceIds2.menu_hobbies, -65536, "home_hobbies_clicked")), TuplesKt.to(35, new CategoryCatalog.CategoryResources(35, StringResources.category_home, DrawableRes.category_home, ResourceIds2.menu_home, -65536, "home_home_clicked")), TuplesKt.to(40, new CategoryCatalog.CategoryResources(40, StringResources.category_art, DrawableRes.category_art, ResourceIds2.menu_art, -65536, "home_art_clicked")), TuplesKt.to(43, new CategoryCatalog.CategoryResources(43, StringResources.category_science, DrawableRes.category_science, ResourceIds2.menu_science, -65536, "home_science_clicked")));
      }

      public final CategoryCatalog.CategoryResources getCategory(int categoryId) {
         // The int is boxed for the lookup. An id with no entry, such as 5 or 0, returns null
         // rather than throwing. Because getCategories rebuilds the map, each lookup allocates the
         // whole table again.
         return (CategoryCatalog.CategoryResources)this.getCategories().get(categoryId);
      }

      /**
       * Returns a boxed drawable id so that an unmatched name can yield null. The argument is a
       * string resource id, not a category id: getCategory(21).getNameRes() reaches the animals
       * branch and returns ds_hero_animals, while 21 itself matches no branch unless it equals one
       * of those resource ids.
       */
      public final Integer getHeroRes(int nameRes) {
         Integer heroRes;
         // Branches compare with == against resource constants in the same order as the table, and
         // the first match wins. If two categories shared a name resource, both would get the
         // first one's image.
         if (nameRes == StringResources.category_travel) {
            heroRes = DrawableRes.ds_hero_travel;
         } else if (nameRes == StringResources.category_internet) {
            heroRes = DrawableRes.ds_hero_internet;
         } else if (nameRes == StringResources.category_communication) {
            heroRes = DrawableRes.ds_hero_communication;
         } else if (nameRes == StringResources.category_sports) {
            heroRes = DrawableRes.ds_hero_sports;
         } else if (nameRes == StringResources.category_accessories) {
            heroRes = DrawableRes.ds_hero_accessories;
         } else if (nameRes == StringResources.category_transport) {
            heroRes = DrawableRes.ds_hero_transport;
         } else if (nameRes == StringResources.category_adjectives) {
            heroRes = DrawableRes.ds_hero_adjectives;
         } else if (nameRes == StringResources.category_prepositions) {
            heroRes = DrawableRes.ds_hero_prepositions;
         } else if (nameRes == StringResources.category_verbs) {
            heroRes = DrawableRes.ds_hero_verbs;
         } else if (nameRes == StringResources.category_questions_words) {
            heroRes = DrawableRes.ds_hero_questions;
         } else if (nameRes == StringResources.category_feelings) {
            heroRes = DrawableRes.ds_hero_feelings;
         } else if (nameRes == StringResources.category_nations) {
            heroRes = DrawableRes.ds_hero_nations;
         } else if (nameRes == StringResources.category_countries) {
            heroRes = DrawableRes.ds_hero_countries;
         } else if (nameRes == StringResources.category_body) {
            heroRes = DrawableRes.ds_hero_body;
         } else if (nameRes == StringResources.category_weather) {
            heroRes = DrawableRes.ds_hero_weather;
         } else if (nameRes == StringResources.category_clothes) {
            heroRes = DrawableRes.ds_hero_clothes;
         } else if (nameRes == StringResources.category_jobs_and_occupations) {
            heroRes = DrawableRes.ds_hero_jobs;
         } else if (nameRes == StringResources.category_animals) {
            heroRes = DrawableRes.ds_hero_animals;
         } else if (nameRes == StringResources.category_foods_and_beverages) {
            heroRes = DrawableRes.ds_hero_food;
         } else if (nameRes == StringResources.category_fruits_and_vegetables) {
            heroRes = DrawableRes.ds_hero_fruits;
         } else if (nameRes == StringResources.category_family) {
            heroRes = DrawableRes.ds_hero_family;
         } else if (nameRes == StringResources.category_calendar) {
            heroRes = DrawableRes.ds_hero_calendar;
         } else if (nameRes == StringResources.category_colors) {
            heroRes = DrawableRes.ds_hero_colors;
         } else if (nameRes == StringResources.category_numbers) {
            heroRes = DrawableRes.ds_hero_numbers;
         } else if (nameRes == StringResources.category_game_and_toys) {
            heroRes = DrawableRes.ds_hero_games;
         } else if (nameRes == StringResources.category_nature) {
            heroRes = DrawableRes.ds_hero_nature;
         } else if (nameRes == StringResources.category_kitchen_and_cooking) {
            heroRes = DrawableRes.ds_hero_kitchen;
         } else if (nameRes == StringResources.category_city_life) {
            heroRes = DrawableRes.ds_hero_city;
         } else if (nameRes == StringResources.category_hobbies) {
            heroRes = DrawableRes.ds_hero_hobbies;
         } else if (nameRes == StringResources.category_home) {
            heroRes = DrawableRes.ds_hero_home;
         } else if (nameRes == StringResources.category_art) {
            heroRes = DrawableRes.ds_hero_art;
         } else if (nameRes == StringResources.category_science) {
            heroRes = DrawableRes.ds_hero_science;
         } else {
            heroRes = null;
         }

         return heroRes;
      }

      /**
       * Uses the same name-keyed dispatch as getHeroRes but returns a primitive int, because every
       * path yields a drawable. For example, category_foods_and_beverages maps to
       * ds_ic_cat_food_and_drinks.
       */
      public final int getIconRes(int nameRes) {
         int iconRes;
         if (nameRes == StringResources.category_travel) {
            iconRes = DrawableRes.ds_ic_cat_travel;
         } else if (nameRes == StringResources.category_internet) {
            iconRes = DrawableRes.ds_ic_cat_internet;
         } else if (nameRes == StringResources.category_communication) {
            iconRes = DrawableRes.ds_ic_cat_communication;
         } else if (nameRes == StringResources.category_sports) {
            iconRes = DrawableRes.ds_ic_cat_sports;
         } else if (nameRes == StringResources.category_accessories) {
            iconRes = DrawableRes.ds_ic_cat_accessories;
         } else if (nameRes == StringResources.category_transport) {
            iconRes = DrawableRes.ds_ic_cat_transport;
         } else if (nameRes == StringResources.category_adjectives) {
            iconRes = DrawableRes.ds_ic_cat_adjectives;
         } else if (nameRes == StringResources.category_prepositions) {
            iconRes = DrawableRes.ds_ic_cat_prepositions;
         } else if (nameRes == StringResources.category_verbs) {
            iconRes = DrawableRes.ds_ic_cat_verbs;
         } else if (nameRes == StringResources.category_questions_words) {
            iconRes = DrawableRes.ds_ic_cat_question_words;
         } else if (nameRes == StringResources.category_feelings) {
            iconRes = DrawableRes.ds_ic_cat_feelings;
         } else if (nameRes == StringResources.category_nations) {
            iconRes = DrawableRes.ds_ic_cat_nations;
         } else if (nameRes == StringResources.category_countries) {
            iconRes = DrawableRes.ds_ic_cat_countries;
         } else if (nameRes == StringResources.category_body) {
            iconRes = DrawableRes.ds_ic_cat_body;
         } else if (nameRes == StringResources.category_weather) {
            iconRes = DrawableRes.ds_ic_cat_weather;
         } else if (nameRes == StringResources.category_clothes) {
            iconRes = DrawableRes.ds_ic_cat_clothes;
         } else if (nameRes == StringResources.category_jobs_and_occupations) {
            iconRes = DrawableRes.ds_ic_cat_jobs;
         } else if (nameRes == StringResources.category_animals) {
            iconRes = DrawableRes.ds_ic_cat_animals;
         } else if (nameRes == StringResources.category_foods_and_beverages) {
            iconRes = DrawableRes.ds_ic_cat_food_and_drinks;
         } else if (nameRes == StringResources.category_fruits_and_vegetables) {
            iconRes = DrawableRes.ds_ic_cat_fruits_and_vegetables;
         } else if (nameRes == StringResources.category_family) {
            iconRes = DrawableRes.ds_ic_cat_family;
         } else if (nameRes == StringResources.category_calendar) {
            iconRes = DrawableRes.ds_ic_cat_calendar;
         } else if (nameRes == StringResources.category_colors) {
            iconRes = DrawableRes.ds_ic_cat_colors;
         } else if (nameRes == StringResources.category_numbers) {
            iconRes = DrawableRes.ds_ic_cat_numbers;
         } else if (nameRes == StringResources.category_game_and_toys) {
            iconRes = DrawableRes.ds_ic_cat_games_and_toys;
         } else if (nameRes == StringResources.category_nature) {
            iconRes = DrawableRes.ds_ic_cat_nature;
         } else if (nameRes == StringResources.category_kitchen_and_cooking) {
            iconRes = DrawableRes.ds_ic_cat_kitchen_and_cooking;
         } else if (nameRes == StringResources.category_city_life) {
            iconRes = DrawableRes.ds_ic_cat_city_life;
         } else if (nameRes == StringResources.category_hobbies) {
            iconRes = DrawableRes.ds_ic_cat_hobbies;
         } else if (nameRes == StringResources.category_home) {
            iconRes = DrawableRes.ds_ic_cat_home;
         } else if (nameRes == StringResources.category_art) {
            iconRes = DrawableRes.ds_ic_cat_art;
         } else if (nameRes == StringResources.category_science) {
            iconRes = DrawableRes.ds_ic_cat_science;
         } else {
            iconRes = DrawableRes.ds_ic_book;
         }

         return iconRes;
      }

      /**
       * Picks a container and content colour pair by cycling through TINT_PAIRS with the category
       * id. With six pairs, id 12 gives 12 % 6 = 0, the primary pair, and id 17 gives 5, the teal
       * pair. The id is not checked against the table, so any non-negative int works. A negative
       * id gives a negative remainder in Java, and get then throws IndexOutOfBoundsException.
       */
      public final Pair getTintPair(int categoryId) {
         return (Pair)CategoryCatalog.getTintPairs().get(categoryId % CategoryCatalog.getTintPairs().size());
      }
   }

   /**
    * Immutable value holding one table row. Equality and hashing cover all six fields, so rows
    * from separate getCategories calls compare equal.
    */
   public static final class CategoryResources {
      /**
       * Analytics event string for this category; every row built in getCategories uses a home_
       * prefix and a _clicked suffix.
       */
      public final String analyticsEvent;
      /**
       * Repeats the map key from getCategories, so a row can be used without its key.
       */
      public final int categoryId;
      public final int iconRes;
      /**
       * Menu item id resource for this category, separate from categoryId.
       */
      public final int menuIdRes;
      /**
       * String resource id of the category's name; getHeroRes and getIconRes key on this value.
       */
      public final int nameRes;
      /**
       * Tint value as passed in; getCategories passes the same value for every row.
       */
      public final int tint;

      /**
       * Stores the values as given, without validation. A null analyticsEvent is accepted here,
       * but hashCode then throws.
       */
      public CategoryResources(int categoryId, int nameRes, int iconRes, int menuIdRes, int tint, String analyticsEvent) {
         this.categoryId = categoryId;
         this.nameRes = nameRes;
         this.iconRes = iconRes;
         this.menuIdRes = menuIdRes;
         this.tint = tint;
         this.analyticsEvent = analyticsEvent;
      }

      public final String getAnalyticsEvent() {
         return this.analyticsEvent;
      }

      /**
       * Gives the value to pass to getHeroRes or getIconRes for this category's images.
       */
      public final int getNameRes() {
         return this.nameRes;
      }

      /**
       * Compares the five int fields first and the string last. Intrinsics.areEqual returns true
       * when both strings are null and false when only one is.
       */
      @Override
      public boolean equals(Object o) {
         if (this == o) {
            return true;
         } else if (!(o instanceof CategoryCatalog.CategoryResources)) {
            return false;
         } else {
            CategoryCatalog.CategoryResources other = (CategoryCatalog.CategoryResources)o;
            if (this.categoryId != other.categoryId) {
               return false;
            } else if (this.nameRes != other.nameRes) {
               return false;
            } else if (this.iconRes != other.iconRes) {
               return false;
            } else if (this.menuIdRes != other.menuIdRes) {
               return false;
            } else if (this.tint != other.tint) {
               return false;
            } else {
               return Intrinsics.areEqual(this.analyticsEvent, other.analyticsEvent);
            }
         }
      }

      @Override
      public int hashCode() {
         // Folds the fields in declaration order with multiplier 31, covering the same fields
         // equals compares. Integer.hashCode of an int is the int itself, so ids (1, 2, 3, 4, 5)
         // with string hash h give ((((1*31+2)*31+3)*31+4)*31+5)*31+h. The string is dereferenced
         // directly, so a null analyticsEvent throws NullPointerException here.
         return ((((Integer.hashCode(this.categoryId) * 31 + Integer.hashCode(this.nameRes)) * 31 + Integer.hashCode(this.iconRes)) * 31 + Integer.hashCode(this.menuIdRes)) * 31 + Integer.hashCode(this.tint)) * 31 + this.analyticsEvent.hashCode();
      }

      @Override
      public String toString() {
         // Lists all six fields for logging; resource ids appear as raw integers.
         return "CategoryResources(categoryId=" + this.categoryId + ", nameRes=" + this.nameRes + ", iconRes=" + this.iconRes + ", menuIdRes=" + this.menuIdRes + ", tint=" + this.tint + ", analyticsEvent=" + this.analyticsEvent + ")";
      }
   }
}
