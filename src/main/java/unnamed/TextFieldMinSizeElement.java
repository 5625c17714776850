/*
 * Compose modifier element that carries a TextStyle into a TextFieldMinSizeNode. create builds a
 * new node from the style, and update pushes the style into an existing node. Equality and hash
 * depend only on the style, so two elements with equal styles count as the same.
 */
package unnamed;

import androidx.compose.ui.Modifier;

final class TextFieldMinSizeElement extends ModifierNodeElement {
   public final TextStyle style;

   public TextFieldMinSizeElement(TextStyle style) {
      this.style = style;
   }

   @Override
   public TextFieldMinSizeNode create() {
      return new TextFieldMinSizeNode(this.style);
   }

   @Override
   public boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof TextFieldMinSizeElement)) {
         return false;
      } else {
         TextFieldMinSizeElement element = (TextFieldMinSizeElement)other;
         return ObjectsUtil.areEqual(this.style, element.style);
      }
   }

   public void update(TextFieldMinSizeNode node) {
      node.setStyle(this.style);
   }

   @Override
   public int hashCode() {
      return this.style.hashCode();
   }

   @Override
   public void inspectableProperties(InspectorInfo info) {
      info.setName("textFieldMinSize");
      info.getProperties().set("style", this.style);
   }

   /**
    * Untyped bridge to the typed update; passing a node of another class fails the cast.
    */
   @Override
   public void update(Modifier.Node node) {
      update((TextFieldMinSizeNode)node);
   }
}
