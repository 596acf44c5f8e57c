from geometry.area import total_area
from geometry.perimeter import total_perimeter
from geometry.shapes import Circle, Rectangle, Square


def main():
    shapes = [Circle(1.5), Rectangle(2, 3), Square(4)]
    print("area", total_area(shapes))
    print("perimeter", total_perimeter(shapes))


if __name__ == "__main__":
    main()
