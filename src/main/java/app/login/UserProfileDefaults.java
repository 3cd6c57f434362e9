package app.login;

import java.util.Random;

/**
 * Defaults offered while the profile is filled in after registration.
 */
public final class UserProfileDefaults {

    private static final String[] PREFIXES = {
            "阳光", "快乐", "安静", "温柔", "可爱", "勇敢", "自由", "简单", "微笑", "晴天",
            "夏日", "清风", "星空", "月光", "小小", "甜甜"
    };

    private static final String[] MAN_NAMES = {
            "少年", "大叔", "先生", "骑士", "旅人", "小哥", "青松", "远山"
    };

    private static final String[] WOMAN_NAMES = {
            "女孩", "姑娘", "小姐", "公主", "仙子", "小鹿", "樱桃", "花朵"
    };

    private static final Random RANDOM = new Random();

    private UserProfileDefaults() {
    }

    /**
     * A random nickname for the gender (1 man, 2 woman, anything else either): a prefix, a word
     * for the gender and a number from 10 to 99, e.g. "阳光少年27". At most 9 characters, the
     * length the nickname box allows.
     */
    public static String randomNickname(int gender) {
        String[] names;
        if (gender == 1) {
            names = MAN_NAMES;
        } else if (gender == 2) {
            names = WOMAN_NAMES;
        } else {
            names = RANDOM.nextBoolean() ? MAN_NAMES : WOMAN_NAMES;
        }
        String prefix = PREFIXES[RANDOM.nextInt(PREFIXES.length)];
        String name = names[RANDOM.nextInt(names.length)];
        return prefix + name + (10 + RANDOM.nextInt(90));
    }
}
