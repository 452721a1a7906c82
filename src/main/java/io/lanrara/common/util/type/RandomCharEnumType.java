/*
 * Extensible enum whose constants carry a character pool for RandomUtil. CHARACTER holds the 26
 * uppercase letters, and no message key is passed, so getMessageKey returns null.
 */
package io.lanrara.common.util.type;

import io.lanrara.common.enumeration.EnumType;

public class RandomCharEnumType extends EnumType<RandomCharEnumType> {

    public static final RandomCharEnumType CHARACTER = new RandomCharEnumType(100, "CHARACTER", "Character", "영문 대문자", "ABCDEFGHIJKLMNOPQRSTUVWXYZ");

    private final String characters;

    public RandomCharEnumType(int order, String type, String friendlyType, String description, String characters) {
        super(order, type, friendlyType, description, null);
        this.characters = characters;
    }

    public String getCharacters() {
        return characters;
    }
}
