/*
 * Whether a control works around a quirk: flash (auto-flash captures), torch (torch needed for
 * 3A updates) and AF flip (AF regions flipped horizontally).
 */
package unnamed;

public enum QuirkVariants {
    WITH_FLASH_QUIRK,
    WITHOUT_FLASH_QUIRK,
    WITH_TORCH_QUIRK,
    WITHOUT_TORCH_QUIRK,
    WITH_AF_FLIP_QUIRK,
    WITHOUT_AF_FLIP_QUIRK
}
